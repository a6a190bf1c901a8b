/*
 * Runs bank-account operations for one client session: openAccount builds an Account with an
 * opening operation, persists it and keeps it as the session's current account. getBalance,
 * deposit and withDraw act only on that current account, and they throw IllegalStateException
 * until openAccount has run in the same session. The other methods find accounts and operations by
 * account number or through named queries, apart from the current account.
 */
package tp2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;
import javax.persistence.Query;

@Stateful
public class BankBean implements BankLocal {
    
    /**
     * The extended context keeps entities managed across calls for the life of this stateful
     * session, so the stored account stays attached between calls.
     */
    @PersistenceContext(type = PersistenceContextType.EXTENDED)
    private EntityManager em;
    /**
     * The session's current account, replaced by every openAccount call and null until the first
     * one.
     */
    private Account account = null;
       
    public void persist(Object object) {
        em.persist(object);
    }
    
    
    @Override
    public Account openAccount(String ownerName, double amount, int noCard) {

        account = new Account();
        account.setOwnerName(ownerName);
        account.setBalance(amount);
        account.setNoCard(noCard);

        Collection<BankingOperation> bankingOperations = new ArrayList<>();
        // The opening operation records the initial amount with an empty type, and it is only
        // reachable through the account's collection, because only the account is passed to
        // em.persist.
        BankingOperation bankingOperation = createBankingOperation(amount, "", "Ouverture de compte");

        bankingOperations.add(bankingOperation);
        account.setBankingOperations(bankingOperations);

        em.persist(account);
        return account;
    }


    public BankingOperation createBankingOperation(double amount, String type, String description){
        BankingOperation bankingOperation = new BankingOperation();
        bankingOperation.setAmount(amount);
        bankingOperation.setType(type);
        bankingOperation.setDescription(description);
        bankingOperation.setDate1(new Date());

        return bankingOperation;
    }

    @Override
    public boolean closeAccount(int accountNumber) {
        // This local variable hides the session's current account, so closing an account never
        // clears that field.
        Account account = em.find(Account.class, accountNumber);
        if (account != null) {
            em.remove(account);
            return true;
        }
        return false;
    }

    @Override
    public int getIdCount(String name, int noCard){
        Query query = em.createNamedQuery("Account.findByAccountInfo");
        query.setParameter("ownerName", name);
        query.setParameter("noCard", noCard);
        List<Account> result = query.getResultList();

        // When several accounts share the owner name and card number, only the first match's
        // number is returned; -1 means no match.
        if(result.size() > 0) {

            return result.get(0).getAccountNumber();
        }
        return -1;
    }

    @Override
    public List<Account> getAllAccounts() {
        Query query = em.createNamedQuery("Account.findAll");
        return query.getResultList();
    }

    @Override
    public List<BankingOperation> getAllBankingOperations() {
        Query query = em.createNamedQuery("BankingOperation.findAll");
        return query.getResultList();
    }

    @Override
    public Collection<BankingOperation> getBankingOperationsByAccount(int accountNumber) {
        Account account = em.find(Account.class, accountNumber);
        // An unknown account number yields an empty list rather than null.
        return account == null ? new ArrayList<>() : account.getBankingOperations();
    }

    @Override
    public double getBalance() {
        if (account == null) {
            throw new IllegalStateException();
        }
        return account.getBalance();
    }

    @Override
    public void deposit(double amount) {
        if (account == null) {
            throw new IllegalStateException();
        }

        account.deposit(amount);
    }

    @Override
    public void withDraw(double amount) {
        if (account == null) {
            throw new IllegalStateException();
        }

        account.withDraw(amount);
    }

    @Override
    public void createTestAccounts() {
    	// Each call replaces the current account, so afterwards the session's account is Ringo's.
    	openAccount("John", 3000, 0);
    	openAccount("Paul", 3000, 0);
    	openAccount("Georges", 3000, 0);
    	openAccount("Ringo", 3000, 0);
    }
    
    @Override
    public boolean accountTransfer(double amount, int accountNumber1, int accountNumber2) {
        Account account1 = em.find(Account.class, accountNumber1);
        Account account2 = em.find(Account.class, accountNumber2);
        if (account1 == null || account2 == null) {
            return false;
        }
        // The deposit happens only when withDraw on the source returns a positive value; otherwise
        // false is returned and the target account is left unchanged.
        if (account1.withDraw(amount) > 0) {
            account2.deposit(amount);            
            return true;
        }
        return false;
    }
    
}
