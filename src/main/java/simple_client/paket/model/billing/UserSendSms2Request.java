/*
 * Encodes an SMS send request. The body is an int request id, a flag byte, then the phone, message
 * and sender as encoded strings.
 */
package simple_client.paket.model.billing;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class UserSendSms2Request extends Packet {

    private final String phone;
    private final String message;
    private final String sender;

    private final boolean flash;
    private final int requestId;

    public UserSendSms2Request(String phone, String message, String sender, boolean flash, int requestId) {
	super();
	// A null phone is replaced by the text "null", so encodeUtf never receives a null phone.
	// Message and sender are stored as given.
	if (phone != null) {
	    this.phone = phone;
	} else {
	    this.phone = "null";
	}
	this.message = message;
	this.sender = sender;
	this.flash = flash;
	this.requestId=requestId;
    }

    @Override
    public byte[] serialize() {

	byte[] phoneByte = encodeUtf(phone);
	byte[] messageB = encodeUtf(message);
	byte[] senderB = encodeUtf(sender);

	// The size is 4 for the request id and 1 for the flag, plus the three encoded lengths. Flash
	// true is sent as 1 and false as 0.
	ByteBuffer bb = createBuffer(4 + 1 + phoneByte.length + messageB.length + senderB.length);
	bb.putInt(requestId);
	bb.put(flash?(byte) 1:(byte) 0);

	bb.put(phoneByte);
	bb.put(messageB);
	bb.put(senderB);

	return bb.array();
    }

    @Override
    public boolean isValid() {

	return false;
    }

    @Override
    public PacketType getPacketType() {
	return PacketType.PACKET_USER_SEND_SMS2;
    }

}
