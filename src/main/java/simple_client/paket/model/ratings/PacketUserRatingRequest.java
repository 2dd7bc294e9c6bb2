/*
 * Builds the outgoing rating request as two bytes: a visibility flag and the rating type id.
 */
package simple_client.paket.model.ratings;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketUserRatingRequest extends Packet {

    private final RatingType ratingType;
    private final boolean visible;

    public PacketUserRatingRequest(RatingType ratingType, boolean all) {
        this.ratingType = ratingType;
        // The constructor's all argument is what becomes the visible flag written on the wire.
        this.visible = all;
    }

    @Override
    public byte[] serialize() {
        final ByteBuffer buffer = createBuffer(2);
        // The flag byte goes first and the type id second, the reverse of the rating reply's
        // header order.
        buffer.put(visible ? (byte) 1 : (byte) 0);
        buffer.put(ratingType.getId());
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_USER_RATING;
    }


}
