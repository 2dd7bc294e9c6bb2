/*
 * Decodes a PACKET_MONEY_COURSE reply. read takes a course string, an int amount, an int rate and
 * a payment-system byte, in that order, and the getters return each one. Compared with what
 * MoneyCourseRequest writes, this layout adds an int rate between the amount and the payment
 * system.
 */
package simple_client.paket.model.billing.alt;

import com.app.ui.shop.PaymentSystems;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class MoneyCourseInput extends PacketInput {

    public MoneyCourseInput() {

    }

    /**
     * @uml.property  name="course"
     */
    private String course;
    /**
     * @uml.property  name="amount"
     */
    private int amount;
    /**
     * @uml.property  name="rate"
     */
    private int rate;
    /**
     * @uml.property  name="paymentSystem"
     */
    private PaymentSystems paymentSystem;

    @Override
    public void read(DataInputStream dis) throws IOException {
        this.course = readString(dis);
        this.amount = dis.readInt();
        this.rate = dis.readInt();
        // The payment-system byte is read last. If the stream ends early, DataInputStream throws
        // EOFException here after the other fields are already set.
        this.paymentSystem = PaymentSystems.get(dis.readByte());
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_MONEY_COURSE;
    }

    /**
     * @uml.property  name="course"
     */
    public String getCourse() {
        return course;
    }

    /**
     * @uml.property  name="amount"
     */
    public int getAmount() {
        return amount;
    }

    /**
     * @uml.property  name="rate"
     */
    public int getRate() {
        return rate;
    }

    /**
     * @uml.property  name="paymentSystem"
     */
    public PaymentSystems getPaymentSystem() {
        return paymentSystem;
    }

}
