package simple_client.paket.model;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketAndroidUserVote extends Packet{

    private final int userId;
    private final long timestamp;
    private final String payload;

    public PacketAndroidUserVote(int userId, long timestamp, String payload) {
         this.userId = userId;
         this.timestamp = timestamp;
         this.payload = payload;
    }

    @Override
    public byte[] serialize() {
        byte[] payloadUtf = encodeUtf(payload);
        // 4 bytes user id plus 8 bytes timestamp plus the encoded payload; a 5-byte payload gives
        // 17.
        int byteBufferSize = Integer.BYTES + Long.BYTES + payloadUtf.length;

        ByteBuffer byteBuffer = createBuffer(byteBufferSize);
        // Order must follow the size terms: int, then long, then payload bytes.
        byteBuffer.putInt(userId);
        byteBuffer.putLong(timestamp);
        byteBuffer.put(payloadUtf);

        return byteBuffer.array();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_ANDROID_USER_VOTE;
    }
}
