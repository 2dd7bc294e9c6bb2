/*
 * Encodes a partner-options request. The constructor takes three strings and a flags int, and
 * captures the market type and partner build type from BuildSettings. serialize writes the two ids
 * and the flags as ints, followed by the three encoded strings.
 */
package simple_client.paket.model.billing.option;

import com.app.main.BuildSettings;
import com.app.main.PartnerBuildType;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.MarketType;

public class PartnerOptionsV2Request extends Packet {

    private final String firstValue;
    private final String secondValue;
    private final int flags;
    private final String thirdValue;
    private final MarketType marketType;
    private final PartnerBuildType partnerBuildType;

    public PartnerOptionsV2Request(String firstValue, String secondValue, int flags, String thirdValue) {
        super();
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flags = flags;
        this.thirdValue = thirdValue;
        // The values are captured at construction, so the request keeps the BuildSettings values
        // it was built with.
        this.marketType=BuildSettings.getMarketType();
        this.partnerBuildType=BuildSettings.getPartnerBuildType();
    }

    @Override
    public byte[] serialize() {
        byte[] bytes1 = this.encodeUtf(this.firstValue);
        byte[] bytes2 = this.encodeUtf(this.secondValue);
        byte[] bytes3 = this.encodeUtf(this.thirdValue);

        // The 12 covers the three ints. With strings of 3, 5 and 4 encoded bytes the size is 24.
        ByteBuffer buffer = this.createBuffer(12 + bytes1.length + bytes2.length + bytes3.length);

        buffer.putInt(marketType.getId());
        buffer.putInt(partnerBuildType.getId());
         buffer.putInt(this.flags);

        buffer.put(bytes1);
        buffer.put(bytes2);
        buffer.put(bytes3);

        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public PacketType getPacketType() {

        return PacketType.PACKET_PARTNER_OPTIONS_V2;
    }

}
