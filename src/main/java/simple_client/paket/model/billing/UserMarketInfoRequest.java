/*
 * Builds the market-info request, which carries no body. serialize asks createBuffer for zero body
 * bytes, and isValid always returns true.
 */
package simple_client.paket.model.billing;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class UserMarketInfoRequest extends Packet{
    @Override
    public byte[] serialize() {
	return createBuffer(0).array();
    }

    @Override
    public boolean isValid() {
	return true;
    }

    @Override
    public PacketType getPacketType() {
	return PacketType.PACKET_USER_MARKET_INFO;
    }
    
}
