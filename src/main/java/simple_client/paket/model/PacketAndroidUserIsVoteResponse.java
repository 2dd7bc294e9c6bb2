package simple_client.paket.model;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketAndroidUserIsVoteResponse extends PacketInput {

    private int userId;
    private long timestamp;
    private String comment;
    private boolean voted;

    @Override
    public void read(DataInputStream inputStream) throws IOException {
        // Only the byte 1 counts as voted; 0 and every other value read as false.
        voted = inputStream.readByte() == ((byte) 1);
        userId = inputStream.readInt();
        timestamp = inputStream.readLong();
        comment = readString(inputStream);
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_ANDROID_USER_IS_VOTE;
    }

    public boolean isVoted() {
        return voted;
    }
}
