/*
 * Holds one history entry, a Date and an int amount, set in the constructor and only read through
 * getters.
 */
package simple_client.paket.model.billing.money;

import java.util.Date;

public class TransactionRecord
{
    public TransactionRecord(Date date, int amount) {
        this.date = date;
        this.amount = amount;
    }

    public Date getDate() {
        return this.date;
    }

    public int getAmount() {
        return this.amount;
    }

    private Date date;
    private int amount;
}
