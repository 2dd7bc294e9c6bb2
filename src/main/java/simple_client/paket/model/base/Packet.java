/*
 * Abstract base for wire packets: subclasses supply payload bytes, a validity check and a packet
 * type, while createBuffer writes the shared header and encodeUtf turns strings into
 * length-prefixed payload fields.
 */
package simple_client.paket.model.base;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class Packet {

	public abstract byte[] serialize() throws IOException;
	public abstract boolean isValid();
	public abstract PacketType getPacketType();
	
	// Header: int size (payload + packet id), then short packet id
	protected ByteBuffer createBuffer(int length) {
		// Four bytes of size plus two of id; e.g. length 10 gives capacity 16, size field 12, and
		// the position left at 6 for exactly 10 payload bytes.
		ByteBuffer buffer = ByteBuffer.allocate(length+6);
		buffer.putInt(length+2);
		buffer.putShort(getPacketType().getPacketId());
		return buffer;
	}
	
	// Modified UTF-8 with a two-byte big-endian length prefix, as DataOutput.writeUTF
	public byte[] encodeUtf(String paramString) {
		 int i = paramString.length();
		 int j = 0;
		 
		 // The first pass only counts output bytes: char 0 and 128–2047 take two, above 2047
		 // three.
		 for (int k = 0; k < i; k++) {
		    int m = paramString.charAt(k);
		    if ((m >= 1) && (m <= 127)) {
		      j++;
		    } else if (m > 2047) {
		      j += 3;
		    } else {
		      j += 2;
		    }
		 }
		    
		 // The count must fit the two-byte prefix.
		 if (j > 65535)
		      throw new Error("encoded string too long: " + j + " " + "bytes");
		    
		 byte t[] = new byte[j+2];		
		 
		 int y = 0;
		 
		 t[(y++)] = (byte)(j >>> 8 & 0xFF);
		 t[(y++)] = (byte)(j >>> 0 & 0xFF);
		 
		 int n = 0;
		 // Leading ASCII is copied byte for byte until the first other char; the next loop resumes
		 // at that n.
		 for (n = 0; n < i; n++) {
			    int i1 = paramString.charAt(n);
			    if ((i1 < 1) || (i1 > 127))
			      break;
			    t[(y++)] = (byte)i1; 
			    }
			    for (; n < i; n++) {
			      int x = paramString.charAt(n);
			      if ((x >= 1) && (x <= 127))
			      {
			    	  t[(y++)] = (byte)x;
			      
			      }
			      else if (x > 2047)
			      {
			    
				  // Surrogate halves are each encoded here as three bytes, not as a four-byte
				  // sequence.
				  t[(y++)] = (byte)(0xE0 | (x >> 12 & 0xF));
			      t[(y++)] = (byte)(0x80 | (x >> 6 & 0x3F));
			      t[(y++)] = (byte)(0x80 | (x >> 0 & 0x3F));
			      }
			    else
			      {
				  t[(y++)] = (byte)(0xC0 | (x >> 6 & 0x1F));
			      t[(y++)] = (byte)(0x80 | (x >> 0 & 0x3F));
			      }
			    	  }
		return t;
	}
}
