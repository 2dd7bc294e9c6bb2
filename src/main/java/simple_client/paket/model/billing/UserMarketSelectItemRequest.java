/*
 * Encodes a select-item request as a purchase-type byte followed by two ints, nine bytes in all.
 */
package simple_client.paket.model.billing;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class UserMarketSelectItemRequest extends Packet{

	private PurchaseType purchaseType;
	private int productId, amount;

	public UserMarketSelectItemRequest(final PurchaseType purchaseType,final int productId, final int amount){
		this.purchaseType = purchaseType;
		this.productId = productId;
		this.amount = amount;
	}

	@Override
	public byte[] serialize() {
		final ByteBuffer bb = createBuffer(1+4+4);

		bb.put(purchaseType.getId());
		// Amount is written before productId, although the constructor takes them the other way
		// round. Swapping these two lines changes the layout sent.
		bb.putInt(amount);
		bb.putInt(productId);

		return bb.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_USER_MARKET_SELECT_ITEM;
	}
}
