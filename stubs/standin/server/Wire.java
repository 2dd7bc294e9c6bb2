// Stand-in for the game server (the real one cannot be had): the program's packet framing.
// To the server: int length of what follows, short packet id, body. To the program: int length
// counting itself, short packet id, body. Numbers big-endian, strings as DataOutput.writeUTF.
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import simple_client.paket.model.base.PacketType;

final class Wire {

    /** A packet received from the program: its type and a stream over its body. */
    static final class In {
        final PacketType type;
        final DataInputStream body;

        In(PacketType type, byte[] body) {
            this.type = type;
            this.body = new DataInputStream(new ByteArrayInputStream(body));
        }

        String utf() throws IOException {
            return body.readUTF();
        }
    }

    /** Reads one packet, or returns null at the end of the stream. */
    static In read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        int length;
        try {
            length = in.readInt();
        } catch (java.io.EOFException e) {
            return null;
        }
        if (length < 2 || length > 1_000_000) {
            throw new IOException("bad packet length " + length);
        }
        short id = in.readShort();
        byte[] body = new byte[length - 2];
        in.readFully(body);
        return new In(PacketType.get(id), body);
    }

    /** A packet for the program, built field by field in the order its read() takes them. */
    static final class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream data = new DataOutputStream(bytes);
        final PacketType type;

        Out(PacketType type) {
            this.type = type;
        }

        Out b(int v) {
            try { data.writeByte(v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        Out bool(boolean v) {
            return b(v ? 1 : 0);
        }

        Out s(int v) {
            try { data.writeShort(v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        Out i(int v) {
            try { data.writeInt(v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        Out l(long v) {
            try { data.writeLong(v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        Out d(double v) {
            try { data.writeDouble(v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        Out utf(String v) {
            try { data.writeUTF(v == null ? "" : v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        /** A byte count, then the bytes. */
        Out blob(byte[] v) {
            b(v.length);
            try { data.write(v); } catch (IOException e) { throw new UncheckedIOException(e); }
            return this;
        }

        byte[] frame() {
            byte[] body = bytes.toByteArray();
            ByteArrayOutputStream framed = new ByteArrayOutputStream(body.length + 6);
            DataOutputStream out = new DataOutputStream(framed);
            try {
                out.writeInt(body.length + 6);
                out.writeShort(type.getPacketId());
                out.write(body);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return framed.toByteArray();
        }
    }

    static Out out(PacketType type) {
        return new Out(type);
    }

    private Wire() {
    }
}
