/*
 * Command-line demo that starts an embedded EJB container, injects the bank bean and creates test
 * accounts. It opens an account, makes a deposit and a transfer, then prints every account and
 * operation before closing the container.
 */
package tp2;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

public class BankClient {

    @EJB
    private BankLocal bank;

    public static void main(String[] args) throws Exception {
        EJBContainer container = EJBContainer.createEJBContainer();
        BankClient client = new BankClient();
        container.getContext().bind("inject", client);
        BankLocal bank = client.bank;
        bank.createTestAccounts();
        int accountNumber = bank.openAccount("Alice", 500, 1).getAccountNumber();
        bank.deposit(100);
        // If no account matches John with card 0, getIdCount yields -1 and the transfer is
        // refused, as the tests expect.
        bank.accountTransfer(200, accountNumber, bank.getIdCount("John", 0));
        for (Account account : bank.getAllAccounts()) {
            System.out.println(account.getAccountNumber() + " " + account.getOwnerName() + " " + account.getBalance());
        }
        for (BankingOperation operation : bank.getAllBankingOperations()) {
            System.out.println(operation.getDescription() + " " + operation.getAmount());
        }
        container.close();
    }
}
