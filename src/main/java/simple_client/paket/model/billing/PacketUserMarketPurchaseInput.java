/*
 * Decodes a purchase-result packet and keeps its values for callers. read fills the market type,
 * purchase type, error code, product id, count and payload from the stream, and the getters return
 * them. The nested ErrorType maps the error byte to a constant.
 */
package simple_client.paket.model.billing;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserMarketPurchaseInput extends PacketInput {

	private MarketType marketType;
	private PurchaseType purchaseType;
	private ErrorType errorType;
	private int productId, count;
	private String payload;



	@Override
	public void read(DataInputStream dis) throws IOException {

		// Three one-byte codes come first, then two ints, then the string, so 1+1+1+4+4 = 11 bytes
		// come before the payload.
		marketType = MarketType.get(dis.readByte());
		purchaseType = PurchaseType.get(dis.readByte());
		errorType = ErrorType.get(dis.readByte());
		productId = dis.readInt();
		count = dis.readInt();

		payload = readString(dis);
	}



	@Override
	public PacketType getType() {
		return PacketType.PACKET_USER_MARKET_PURCHASE;
	}




	public PurchaseType getPurchaseType() {
		return purchaseType;
	}



	public int getItemId() {
		return productId;
	}

	public int getCount() {
		return count;
	}

	public ErrorType getErrorType() {
		return errorType;
	}

	public String getPayload() {
		return payload;
	}

	public MarketType getMarketType() {
		return marketType;
	}

	public enum ErrorType {

		OK(0),

		NOT_ENOUGH_MONEY(1),

		WRONG_OPTION_ID(2);

		private final byte id;

		ErrorType(int id) {
			this.id = (byte) id;
		}

		public byte getId() {
			return id;
		}

		/**
		 * This is a linear search over the three constants. An id outside 0 to 2 throws
		 * EnumConstantNotPresentException, which read does not catch, so decoding stops there.
		 */
		public static ErrorType get(int val) {
			for (ErrorType e : values()) {
				if (e.getId() == val) {
					return e;
				}
			}
			throw new EnumConstantNotPresentException(ErrorType.class, "Unknown enum constant " + val);
		}
	}
}
