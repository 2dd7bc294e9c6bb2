/*
 * Decodes a balance update whose body is one 8-byte signed long, which read keeps as newBalance
 * and getNewBalance returns; before read runs, the getter yields 0.
 */
package simple_client.paket.model.misc;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUpdateMoneyInput extends PacketInput {

    private long newBalance;

    @Override
    public void read(DataInputStream stream) throws IOException {
        newBalance = stream.readLong();
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_UPDATE_MONEY;
    }

    public long getNewBalance() {
        return newBalance;
    }


}
