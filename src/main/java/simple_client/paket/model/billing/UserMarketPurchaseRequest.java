/*
 * Encodes a purchase request. The constructor stores the market type, purchase type, amount,
 * receipt and payload. serialize writes the purchase-type byte, then the market-type byte, the int
 * amount, and the encoded receipt followed by the encoded payload.
 */
package simple_client.paket.model.billing;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class UserMarketPurchaseRequest extends Packet{

	private final MarketType marketType;
	private final PurchaseType purchaseType;
	private final int amount;
	private final String receipt;
	private final String payload;


	public UserMarketPurchaseRequest(final MarketType marketType,final PurchaseType purchaseType, final int amount, final String receipt, final String payload) {
		super();

		this.marketType = marketType;
		this.purchaseType = purchaseType;
		this.amount = amount;
		this.receipt = receipt;
		this.payload = payload;

		// A null receipt makes the constructor throw Error, so no instance holds a null receipt.
		if(receipt==null || receipt==null){

			throw new Error("arg");
		}

		
	}

	@Override
	public byte[] serialize() {

		byte[] payloadByte = encodeUtf(payload);
		byte[] receiptByte = encodeUtf(receipt);

		// The size is 1+1+4 fixed bytes plus both encoded strings. For example, 10 and 20 encoded
		// bytes give 36.
		ByteBuffer bb = createBuffer(1+1+4+payloadByte.length + receiptByte.length);
		
		bb.put(purchaseType.getId());
		bb.put(marketType.getId());
		bb.putInt(amount);
		bb.put(receiptByte);


		bb.put(payloadByte);
		return bb.array();
	}

	@Override
	public boolean isValid() {

		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_USER_MARKET_PURCHASE;
	}

}
