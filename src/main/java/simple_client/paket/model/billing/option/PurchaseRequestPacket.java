/*
 * Encodes a purchase request that carries a receipt and payload. The body is an int product id,
 * the encoded receipt, the encoded payload, then the partner build type id as an int.
 */
package simple_client.paket.model.billing.option;

import com.app.main.BuildSettings;
import com.app.main.PartnerBuildType;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PurchaseRequestPacket extends Packet {

	/**
	 * @uml.property  name="partnerBuildType"
	 */
	private final PartnerBuildType partnerBuildType = BuildSettings.getPartnerBuildType();
	/**
	 * @uml.property  name="receipt"
	 */
	private final String receipt;
	/**
	 * @uml.property  name="payload"
	 */
	private final String payload;
	/**
	 * @uml.property  name="productId"
	 */
	private final int productId;

	public PurchaseRequestPacket(String receipt, String payload, int productId) {
		this.receipt = receipt;
		this.payload = payload;
		this.productId = productId;
	}

	@Override
	public byte[] serialize() {
		byte[] payload1 = encodeUtf(payload);
		byte[] receipt1 = encodeUtf(receipt);

		// The two 4s are the two ints. Payload is encoded first but receipt is written first; only
		// the put order sets the layout.
		ByteBuffer buffer = createBuffer(4+receipt1.length + payload1.length + 4);
		buffer.putInt(productId);
		buffer.put(receipt1);
		buffer.put(payload1);
		buffer.putInt(partnerBuildType.getId());

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {

		return PacketType.PACKET_BILLING_DO_OPTION_GOOGLE_FOR_PARTHNER;
	}

}
