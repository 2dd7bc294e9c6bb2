/*
 * Decodes a PACKET_ALT_OUT_REQUEST reply. read takes a status byte, a details string and a
 * payment-system byte, and maps each byte through its enum's get. The getters return the status
 * and details.
 */
package simple_client.paket.model.billing.alt;

import com.app.ui.shop.PaymentSystems;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class AltOutRequestInput extends PacketInput {

    /**
     * @uml.property  name="status"
     */
    private Status status;
    /**
     * @uml.property  name="details"
     */
    private String details;
    /**
     * @uml.property  name="paymentSystem"
     */
    private PaymentSystems paymentSystem;

    @Override
    public void read(DataInputStream dis) throws IOException {
        // The string sits between the two bytes, so the payment-system byte can only be read after
        // readString has consumed the details.
        this.status = Status.get(dis.readByte());
        this.details = readString(dis);
        this.paymentSystem = PaymentSystems.get(dis.readByte());

    }

    /**
     * @uml.property  name="status"
     */
    public Status getStatus() {
        return this.status;
    }

    /**
     * @uml.property  name="details"
     */
    public String getDetails() {
        return this.details;
    }

    @Override
    public PacketType getType() {

        return PacketType.PACKET_ALT_OUT_REQUEST;
    }

}
