/*
 * JPA entity for a bank account holding the owner's name, card number, balance and its history of
 * banking operations. The named queries let a caller list every account or find one by owner name
 * and card number together. deposit and withDraw change only the in-memory balance, so a caller
 * must merge or persist the entity to store the change.
 */
package tp2;

import java.util.Collection;

import javax.persistence.*;

@Entity
@NamedQueries({
    @NamedQuery(name = "Account.findAll", query = "SELECT a FROM Account a"),
    @NamedQuery(name = "Account.findByAccountInfo", query = "SELECT a FROM Account a WHERE a.ownerName = :ownerName AND a.noCard = :noCard")})
public class Account {

    @Id
    @GeneratedValue
    private int accountNumber;
    private String ownerName;
    private double balance;
    private int noCard;
    // CascadeType.ALL persists and removes the operations along with the account, and EAGER
    // fetching loads the history whenever the account is loaded.
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private Collection<BankingOperation> bankingOperations;

    public int getAccountNumber() {
        return accountNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setNoCard(int noCard) {
        this.noCard = noCard;
    }

    public Collection<BankingOperation> getBankingOperations() {
        return bankingOperations;
    }

    public void setBankingOperations(Collection<BankingOperation> bankingOperations) {
        this.bankingOperations = bankingOperations;
    }

    public void deposit(double amount) {
        balance += amount;
    }

    // Refuses by returning 0 and leaving the balance unchanged when the amount exceeds it. For
    // example, with a balance of 100, withDraw(200) returns 0, while withDraw(30) returns 30 and
    // leaves 70. An amount equal to the balance is allowed.
    public double withDraw(double amount) {
        if (amount > balance) {
            return 0;
        }
        balance -= amount;
        return amount;
    }
}
