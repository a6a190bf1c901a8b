/*
 * JUnit tests that start one embedded EJB container for the whole class and inject the BankLocal
 * bean before each test. They check account opening and lookup, closing, test data creation,
 * deposits, withdrawals and transfers. Rows from earlier tests stay in place, so counts are
 * compared with a value read before the action rather than with fixed totals.
 */
package tp2;

import static org.junit.Assert.*;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.embeddable.EJBContainer;

import org.junit.*;

public class BankBeanTest {

    private static EJBContainer container;
    @EJB
    private BankLocal bank;

    @BeforeClass
    public static void start() {
        container = EJBContainer.createEJBContainer();
    }

    @AfterClass
    public static void stop() {
        container.close();
    }

    @Before
    public void inject() throws Exception {
        // Binding this instance under "inject" makes the container fill the @EJB field before each
        // test.
        container.getContext().bind("inject", this);
    }

    /**
     * Reads the balance back through getAllAccounts instead of from the returned entity, so the
     * asserts check the stored state. get() throws if no account has that number.
     */
    private double balance(int accountNumber) {
        return bank.getAllAccounts().stream().filter(a -> a.getAccountNumber() == accountNumber).findFirst().get().getBalance();
    }

    @Test
    public void openAndFindAccount() {
        Account account = bank.openAccount("Alice", 100, 7);
        assertEquals(100, balance(account.getAccountNumber()), 0);
        assertEquals("Ouverture de compte", bank.getBankingOperationsByAccount(account.getAccountNumber()).iterator().next().getDescription());
        assertEquals(account.getAccountNumber(), bank.getIdCount("Alice", 7));
        // The right name with the wrong card number gives -1.
        assertEquals(-1, bank.getIdCount("Alice", 8));
    }

    @Test
    public void createTestAccounts() {
        int accounts = bank.getAllAccounts().size(), operations = bank.getAllBankingOperations().size();
        bank.createTestAccounts();
        assertEquals(accounts + 4, bank.getAllAccounts().size());
        // Each of the four test accounts is expected to add exactly one operation.
        assertEquals(operations + 4, bank.getAllBankingOperations().size());
    }

    @Test
    public void closeAccount() {
        int operations = bank.getAllBankingOperations().size();
        int accountNumber = bank.openAccount("Bob", 10, 1).getAccountNumber();
        assertTrue(bank.closeAccount(accountNumber));
        assertFalse(bank.closeAccount(accountNumber));
        assertEquals(-1, bank.getIdCount("Bob", 1));
        // Closing removes the account's opening operation as well, so the operation count returns
        // to its earlier value.
        assertEquals(operations, bank.getAllBankingOperations().size());
    }

    /**
     * getBalance acts on the account opened through this injected reference, so calling it before
     * openAccount must fail.
     */
    @Test(expected = EJBException.class)
    public void balanceRefusedBeforeOpening() {
        bank.getBalance();
    }

    @Test
    public void depositAndWithDrawAreSaved() {
        int accountNumber = bank.openAccount("Carol", 100, 2).getAccountNumber();
        bank.deposit(50);
        assertEquals(150, balance(accountNumber), 0);
        // A withdrawal of 200 is more than the 150 balance and is refused; 30 then leaves 120.
        bank.withDraw(200);
        bank.withDraw(30);
        assertEquals(120, bank.getBalance(), 0);
        assertEquals(120, balance(accountNumber), 0);
    }

    @Test
    public void accountTransfer() {
        int from = bank.openAccount("Dave", 100, 3).getAccountNumber(), to = bank.openAccount("Eve", 0, 4).getAccountNumber();
        assertTrue(bank.accountTransfer(60, from, to));
        // After the first transfer only 40 remain, so a second transfer of 60 fails. An unknown
        // account number, either source or target, also fails.
        assertFalse(bank.accountTransfer(60, from, to));
        assertFalse(bank.accountTransfer(10, from, -1));
        assertFalse(bank.accountTransfer(10, -1, to));
        assertEquals(40, balance(from), 0);
        assertEquals(60, balance(to), 0);
    }
}
