// Stand-in for the game server (the real one cannot be had): the hash table of one graphics
// folder that the graphics download fetches as <size>/<dir>/android_gen/hash_table.bin. The styles
// of the folder's html files are read with the program's own CssHashtableLoader, as the program
// reads them from its assets, and written as HashTableParcel.writeToParcel lays them out, in the
// byte layout of an Android Parcel (little-endian ints and floats; strings as their UTF-16 length,
// the characters and a 0, padded to 4 bytes; -1 for null).
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import com.app.resources.CssHashtableLoader;
import com.app.resources.ResourceItem;

final class HashTable {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** The folder's table (empty for a folder without html files), or null when there is no such folder. */
    static byte[] of(File folder, String dir) throws IOException {
        if (!folder.isDirectory()) return null;
        String[] pages = new File(folder, "html").list();
        if (pages == null) pages = new String[0];
        Arrays.sort(pages);
        Hashtable<String, ResourceItem> table = new Hashtable<>();
        for (String page : pages) {
            try (InputStream in = new FileInputStream(new File(folder, "html/" + page))) {
                CssHashtableLoader.loadStyles(table, in, "/" + dir + "/images");
            }
        }
        HashTable out = new HashTable();
        out.i(table.size());
        for (Map.Entry<String, ResourceItem> e : table.entrySet()) {
            ResourceItem r = e.getValue();
            out.s(e.getKey()).s(r.name).s(r.imagePath).s(r.url).s(r.altText).s(r.label);
            out.i(r.image.x).i(r.image.y).i(r.image.width).i(r.image.height).i(r.width).i(r.height);
            out.bytes.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(r.angle).array());
        }
        return out.bytes.toByteArray();
    }

    private HashTable i(int v) {
        bytes.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array(), 0, 4);
        return this;
    }

    private HashTable s(String v) {
        if (v == null) return i(-1);
        i(v.length());
        ByteBuffer chars = ByteBuffer.allocate((v.length() * 2 + 2 + 3) / 4 * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (char c : v.toCharArray()) chars.putChar(c);
        bytes.write(chars.array(), 0, chars.capacity());
        return this;
    }
}
