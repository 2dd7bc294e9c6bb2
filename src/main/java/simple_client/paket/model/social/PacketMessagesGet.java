/*
 * Decodes a list of messages: a count, then per message an id, a millisecond long turned into a
 * Date, a read byte, a type byte and the text.
 */
package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketMessagesGet extends PacketInput {

    private ArrayList<Message> messages = new ArrayList<>();

    @Override
    public void read(DataInputStream in) throws IOException {
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            final int id = in.readInt();
            final Date date = new Date(in.readLong());
            // Only a byte of 1 marks the message read; the type byte goes through MessageType.get
            // before the text is read, matching the stream order.
            final boolean read = in.readByte() == 1;
            final MessageType type = MessageType.get(in.readByte());
            final String text = readString(in);
            final Message message = new Message(id, text, date, read, type);
            messages.add(message);
        }
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_MESSAGES_GET;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }
}
