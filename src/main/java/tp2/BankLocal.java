/*
 * Local business view of the bank session bean: callers open, close and list accounts and their
 * operations by account number. getBalance, deposit and withDraw take no account argument and need
 * openAccount to have run first in the same session; getIdCount returns -1 when nothing matches.
 */
package tp2;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface BankLocal {
    public Account openAccount(String ownerName, double amount, int noCard);
    public boolean closeAccount(int accountNumber);
    public List<Account> getAllAccounts();
    public List<BankingOperation> getAllBankingOperations();
    public Collection<BankingOperation> getBankingOperationsByAccount(int accountNumber);
    public void createTestAccounts();
    public double getBalance();
    public void deposit(double amount);
    public void withDraw(double amount);
    public boolean accountTransfer(double amount, int accountNumber1, int accountNumber2);
    public int getIdCount(String name, int noCard);
}
