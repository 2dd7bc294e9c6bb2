package simple_client.paket.model;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketAndroidInstallReferrer extends Packet {

    private final long installId;
    private final String referrer;

    public PacketAndroidInstallReferrer(long installId, String referrer) {
        this.installId= installId;
        this.referrer=referrer;
    }

    @Override
    public byte[] serialize() {
        byte[] referrerUtf = encodeUtf(referrer);
        // 8 bytes for the install id plus the encoded referrer; a 10-byte encoded referrer gives
        // 18.
        int capacity = Long.BYTES + referrerUtf.length;
        ByteBuffer byteBuffer = createBuffer(capacity);

        // Write order must match the capacity terms: id first, then referrer bytes.
        byteBuffer.putLong(installId);
        byteBuffer.put(referrerUtf);

        return byteBuffer.array();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_ANDROID_INSTALL_REFERRER;
    }
}
