/*
 * Encodes a PACKET_MONEY_COURSE request. The body is the course as an encoded string, an int
 * amount and a payment-system id byte. isValid always returns true.
 */
package simple_client.paket.model.billing.alt;

import com.app.ui.shop.PaymentSystems;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class MoneyCourseRequest extends Packet {

    /**
     * @uml.property  name="course"
     */
    private final String course;
    /**
     * @uml.property  name="amount"
     */
    private final int amount;
    /**
     * @uml.property  name="paymentSystem"
     */
    private final PaymentSystems paymentSystem;

    public MoneyCourseRequest(String course, int amount, PaymentSystems paymentSystem) {
        super();
        this.course = course;
        this.amount = amount;
        this.paymentSystem = paymentSystem;
    }

    @Override
    public byte[] serialize() {
        byte[] course1 = this.encodeUtf(this.course);
        // The size is the encoded course length plus 4 for the amount and 1 for the payment
        // system, so an 8-byte course gives 13.
        ByteBuffer bb = this.createBuffer(course1.length + 4 + 1);

        bb.put(course1);
        bb.putInt(this.amount);
        // paymentSystem must be non-null when serialize runs, because getId is called on it.
        bb.put(this.paymentSystem.getId());

        return bb.array();
    }

    @Override
    public boolean isValid() {

        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_MONEY_COURSE;
    }

}
