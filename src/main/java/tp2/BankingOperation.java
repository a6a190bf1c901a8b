/*
 * JPA entity recording one operation on an account: its amount, type, description and timestamp.
 * The id is generated on persist, and Account links each operation to its account.
 */
package tp2;

import java.util.Date;

import javax.persistence.*;

@Entity
@NamedQuery(name = "BankingOperation.findAll", query = "SELECT b FROM BankingOperation b")
public class BankingOperation {

    @Id
    @GeneratedValue
    private int id;
    private double amount;
    private String type;
    private String description;
    /**
     * Stored as a full timestamp, so both the date and the time of day are kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date date1;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate1(Date date1) {
        this.date1 = date1;
    }
}
