/*
 * Decodes the reply to a select-item request. read takes an int product id, a purchase-type byte,
 * an int amount and an error byte, and reuses ErrorType from the purchase-result packet.
 */
package simple_client.paket.model.billing;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.PacketUserMarketPurchaseInput.ErrorType;

public class PacketUserMarketSelectItemInput extends PacketInput {

	private PurchaseType purchaseType;
	private ErrorType errorType;
	private int productId, amount;



	@Override
	public void read(DataInputStream dis) throws IOException {

		productId = dis.readInt();
		purchaseType = PurchaseType.get(dis.readByte());
		amount = dis.readInt();
		// An error byte other than 0, 1 or 2 throws from ErrorType.get, after the first three
		// fields are already set.
		errorType = ErrorType.get(dis.readByte());
	}



	@Override
	public PacketType getType() {
		return PacketType.PACKET_USER_MARKET_SELECT_ITEM;
	}
}
