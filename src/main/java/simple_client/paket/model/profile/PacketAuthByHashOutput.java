/*
 * Builds the outgoing auth-by-hash request as a complete frame: a 4-byte length, the 2-byte packet
 * id, a 1-byte profile type, a 4-byte session id, then the encoded hash and client info. Unlike
 * the ByteBuffer-based packets, serialize writes its own header through DataOutputStream instead
 * of going through createBuffer.
 */
package simple_client.paket.model.profile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketAuthByHashOutput extends Packet {
   /**
    * Nothing in this class reassigns it, so the client info part is always the encoding of this
    * initial value.
    */
   private String clientInfo = "";
   private ProfileType profileType;
   private String hash;
   private int sessionId = -1;

   public PacketAuthByHashOutput(ProfileType profileType, String hash, int sessionId) {
      this.profileType = profileType;
      this.hash = hash;
      this.sessionId = sessionId;
   }

   @Override
   public byte[] serialize() throws IOException {
      byte[] hashBytes = this.encodeUtf(this.hash);
      byte[] clientInfoBytes = this.encodeUtf(this.clientInfo);
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      // The length counts everything after itself: 2 for the id, 1 for the profile type and 4 for
      // the session id make 7, so a 10-byte hash and 3-byte client info give 20.
      dataOutputStream.writeInt(7 + hashBytes.length + clientInfoBytes.length);
      dataOutputStream.writeShort(this.getPacketType().getPacketId());
      dataOutputStream.writeByte(this.profileType.getId());
      dataOutputStream.writeInt(this.sessionId);
      dataOutputStream.write(hashBytes);
      dataOutputStream.write(clientInfoBytes);
      return byteArrayOutputStream.toByteArray();
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_AUTH_BY_HASH;
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
