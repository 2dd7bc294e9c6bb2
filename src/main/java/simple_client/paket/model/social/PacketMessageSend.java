package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketMessageSend extends PacketInput {

    private int userId;
    private MessageStatus status;

    @Override
    public void read(DataInputStream in) throws IOException {
        userId = in.readInt();
        status = MessageStatus.get(in.readByte());
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_MESSAGE_SEND;
    }

    public MessageStatus getStatus() {
        return status;
    }
}
