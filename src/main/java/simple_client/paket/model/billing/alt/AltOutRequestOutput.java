/*
 * Encodes an outgoing PACKET_ALT_OUT_REQUEST. The constructor stores the details, amount, payment
 * system and request id. serialize writes the encoded details first, then the amount and request
 * id as ints, then the payment-system id as one byte. isValid always returns true.
 */
package simple_client.paket.model.billing.alt;

import com.app.ui.shop.PaymentSystems;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class AltOutRequestOutput extends Packet {

    /**
     * @uml.property  name="details"
     */
    private final String details;
    /**
     * @uml.property  name="amount"
     */
    private final int amount;
    /**
     * @uml.property  name="paymentSystem"
     */
    private final PaymentSystems paymentSystem;
    /**
     * @uml.property  name="requestId"
     */
    private final int requestId;

    public AltOutRequestOutput(String details, int amount, PaymentSystems paymentSystem, int requestId) {
        super();
        this.details = details;
        this.amount = amount;
        this.paymentSystem = paymentSystem;
        this.requestId = requestId;
    }

    @Override
    public byte[] serialize() {
        byte[] details1 = encodeUtf(details);
        // The size is the details length plus 4+4+1, so 12 encoded detail bytes give a body of 21
        // bytes.
        ByteBuffer buffer = createBuffer(details1.length + 4 + 4 + 1);
        buffer.put(details1);
        buffer.putInt(amount);
        buffer.putInt(requestId);
        buffer.put(paymentSystem.getId());

        return buffer.array();
    }

    @Override
    public boolean isValid() {

        return true;
    }

    @Override
    public PacketType getPacketType() {

        return PacketType.PACKET_ALT_OUT_REQUEST;
    }

}
