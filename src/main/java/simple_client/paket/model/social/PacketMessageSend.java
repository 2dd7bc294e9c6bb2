/*
 * Decodes the server's reply to a sent message: a user id and a delivery status mapped into
 * MessageStatus.
 */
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
        // The status byte is matched against the constants' ids 0, 1 and 2; any other value throws
        // EnumConstantNotPresentException out of read.
        status = MessageStatus.get(in.readByte());
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_MESSAGE_SEND;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public enum MessageStatus {

        DELIVERED(0),

        DO_NOT_DELIVERED_NOT_FRIENDS(1),

        ERROR(2);

        private final byte id;

        MessageStatus(int id) {
            this.id = (byte) id;
        }

        public byte getId() {
            return id;
        }

        /**
         * Compares each constant's byte id with the int val after widening, so a byte 2 from the
         * stream returns ERROR.
         */
        public static MessageStatus get(int val) {
            for (MessageStatus e : values()) {
                if (e.getId() == val) {
                    return e;
                }
            }
            throw new EnumConstantNotPresentException(MessageStatus.class, "Unknown enum constant " + val);
        }
    }
}
