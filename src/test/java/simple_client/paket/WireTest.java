/*
 * Builds the expected bytes with DataOutputStream and compares them with the packet code: an
 * output packet serializes as a four-byte length, a two-byte id and its body, and
 * PacketInput.parse turns an id and a body into the packet the id names, with an unknown id giving
 * PacketSkipUnknown.
 */
package simple_client.paket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import simple_client.models.PlayerState;
import simple_client.paket.model.PacketSkipUnknown;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.PacketResetPasswordByMailOutput;
import simple_client.paket.model.profile.PacketUserInfoInput;

/**
 * The wire rules: output framing and PacketInput.parse.
 */
@RunWith(RobolectricTestRunner.class)
public class WireTest {

    @Test
    public void outputPacketIsLengthIdAndBody() throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeShort(PacketResetPasswordByMailOutput.InterfaceLanguage.RUSSIAN.getId());
        // writeUTF writes a two-byte length and then modified UTF-8, so the ö (two bytes) and the
        // € (three bytes) test that the packet encodes strings the same way.
        out.writeUTF("j\u00f6\u20ac@mail.example");

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        DataOutputStream framed = new DataOutputStream(expected);
        // The length counts the two-byte id plus the body, but not its own four bytes.
        framed.writeInt(2 + body.size());
        framed.writeShort(PacketType.PACKET_RESET_PASSWORD_BY_MAIL.getPacketId());
        framed.write(body.toByteArray());

        PacketResetPasswordByMailOutput packet = new PacketResetPasswordByMailOutput("j\u00f6\u20ac@mail.example",
                PacketResetPasswordByMailOutput.InterfaceLanguage.RUSSIAN);
        assertArrayEquals(expected.toByteArray(), packet.serialize());
    }

    @Test
    public void parseReadsTheBodyItsIdNames() throws IOException {
        // parse is fed the id first, with no length prefix in front of it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(PacketType.PACKET_USER_INFO.getPacketId());
        out.writeByte(3);           // region
        out.writeByte(0);           // profile type: guest
        out.writeInt(42);           // user id
        out.writeLong(5000L);       // bankroll
        out.writeInt(7);
        out.writeInt(2);
        out.writeInt(1);
        out.writeByte(1);
        out.writeUTF("Игрок");
        out.writeLong(0L);
        out.writeByte(0);
        out.writeByte(1);

        PacketInput packet = PacketInput.parse(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(PacketType.PACKET_USER_INFO, packet.getType());
        PlayerState model = new PlayerState();
        ((PacketUserInfoInput) packet).fillModel(model);
        assertEquals("Игрок", model.getNickname());
        assertEquals(42, ((PacketUserInfoInput) packet).getUserId());
        // The long written after the user id is what getLastLogin gives back.
        assertEquals(5000L, ((PacketUserInfoInput) packet).getLastLogin());
    }

    @Test
    public void unknownIdFallsToSkipUnknown() throws IOException {
        // Read big-endian, 0x7f then 0x00 form the id 0x7f00; the bytes 1, 2 and 3 follow as a
        // body.
        byte[] bytes = { 0x7f, 0x00, 1, 2, 3 };
        PacketInput packet = PacketInput.parse(new DataInputStream(new ByteArrayInputStream(bytes)));
        assertTrue(packet instanceof PacketSkipUnknown);
        // Besides the parsed class, the lookup itself is checked to map 0x7f00 to the skip-unknown
        // type.
        assertEquals(PacketType.PACKET_SKIP_UNKNOWN_PACKET, PacketType.get((short) 0x7f00));
    }
}
