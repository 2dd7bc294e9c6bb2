/*
 * Decodes an incoming PACKET_ANDROID_MARKET packet. read consumes an int product id, a
 * purchase-type byte, a market-type byte and a string payload, in that order, and the getters then
 * return the stored values.
 */
package simple_client.paket.model.billing;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class AndroidMarketInput extends PacketInput{
    private MarketType marketType;
    private PurchaseType purchaseType;
    private int productId;
    
    private String payload;
    
    
    @Override
    public void read(DataInputStream dis) throws IOException {
	// The read order fixes the wire layout, so reordering these lines would misalign every later
	// field.
	productId=dis.readInt();
	purchaseType = PurchaseType.get(dis.readByte());
	marketType = MarketType.get(dis.readByte());
	payload = readString(dis);
    }

    @Override
    public PacketType getType() {
	return PacketType.PACKET_ANDROID_MARKET;
    }

   

    public String getPayload() {
	return payload;
    }

    public int getCount() {
	return productId;
    }

    public PurchaseType getPurchaseType() {
	return purchaseType;
    }
    
    
    
    
}
