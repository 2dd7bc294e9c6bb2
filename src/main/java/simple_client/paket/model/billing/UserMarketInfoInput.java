/*
 * Decodes a market-info packet into two lists of set-bit positions. read takes an int version, two
 * bytes of market bits, a short of flags and sixteen bytes of item bits. parseBits then turns each
 * byte array into a list of positions.
 */
package simple_client.paket.model.billing;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class UserMarketInfoInput extends PacketInput{
    private int version;
    private short flags;
    private ArrayList<Integer> itemBits;
    private ArrayList<Integer> marketBits;

    @Override
    public void read(DataInputStream dis) throws IOException {
        this.version=dis.readInt();
        byte[] marketBits=new byte[2];
        dis.read(marketBits);
        
       this.flags=dis.readShort();
        
        byte[] itemBits=new byte[16];
        
        dis.read(itemBits);
        
        this.marketBits=parseBits(marketBits);
        this.itemBits=parseBits(itemBits);
    }
    
    // Collects the positions of the set bits, the last byte holding the lowest positions.
    private ArrayList<Integer> parseBits(byte[] values) {
         ArrayList<Integer> bitPositions = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < 8; j++) {
                if (isBitSet(values[i], j)) {
                    // For the two-byte array {0x01, 0x80}, byte 0 bit 0 gives (2-1-0)*8+0 = 8 and
                    // byte 1 bit 7 gives 0*8+7 = 7, so the list is [8, 7]. Positions come out
                    // grouped by byte, with the highest group first and ascending within each
                    // byte.
                    bitPositions.add((values.length - 1 - i) * 8 + j);
                }
            }
        }
        return bitPositions;
    }

    private boolean isBitSet(byte b, int bit) {
        // Sign extension of a negative byte leaves bits 0 to 7 unchanged, so bit 7 of a byte such
        // as 0x80 is still found.
        return (b & (1 << bit)) != 0;
    }

    @Override
    public PacketType getType() {
	return PacketType.PACKET_USER_MARKET_INFO;
    }

    public ArrayList<Integer> getItemBits() {
	return itemBits;
    }

    public ArrayList<Integer> getMarketBits() {
	return marketBits;
    }
    
    
    
}
