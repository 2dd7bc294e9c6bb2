/*
 * Converts between byte arrays and hexadecimal text using two lookup tables built in the static
 * initializer: hexDigits maps a nibble to an uppercase digit, and hexValues maps an ASCII code to
 * its nibble or to -1. Both methods return null for null input, and decoding returns null rather
 * than throwing on malformed text.
 */
package simple_client.models;

public final class Hex
{
    private static final byte[] hexValues = new byte[128];
    private static final char[] hexDigits = new char[16];

    public static String toHexString(byte[] bytesToEncode) {
        if(bytesToEncode == null) {
            return null;
        }
        else {
            int size = bytesToEncode.length;
            char[] chars = new char[size * 2];

            for(int i = 0; i < size; ++i) {
                int const0xFF = bytesToEncode[i];
                // Bytes are signed, so negative values are shifted into 0 to 255 before indexing,
                // e.g. -1 becomes 255 and encodes as FF.
                if(const0xFF < 0) {
                    const0xFF += 256;
                }

                chars[i * 2] = hexDigits[const0xFF >> 4];
                chars[i * 2 + 1] = hexDigits[const0xFF & 15];
            }

            return new String(chars);
        }
    }

    public static byte[] fromHexString(String encodedString) {
        if(encodedString == null)
            return null;
        else {
            int encodedStringLength = encodedString.length();
            // Odd-length text cannot form whole bytes and yields null; an empty string yields an
            // empty array.
            if(encodedStringLength % 2 == 0) {
                char[] encodedChars = encodedString.toCharArray();
                int size = encodedStringLength / 2;
                byte[] bytes = new byte[size];

                for(int i = 0; i < size; ++i) {
                    char digit = encodedChars[i * 2];
                    // Characters at or above 128 would run past the table, so they are treated as
                    // invalid, like any other -1 entry.
                    byte decodedByte = digit < 128?hexValues[digit]:-1;
                    if(decodedByte == -1) {
                        return null;
                    }

                    digit = encodedChars[i * 2 + 1];
                    byte decodedHalfByte = digit < 128?hexValues[digit]:-1;
                    if(decodedHalfByte == -1) {
                        return null;
                    }

                    // The high nibble comes first, e.g. "a3" gives 10 << 4 | 3 = 163, stored as
                    // byte -93.
                    bytes[i] = (byte)(decodedByte << 4 | decodedHalfByte);
                }

                return bytes;
            } else {
                return null;
            }
        }
    }

    static {
        int size;
        for(size = 0; size < 128; ++size) {
            hexValues[size] = -1;
        }

        for(size = 57; size >= 48; --size) {
            hexValues[size] = (byte)(size - 48);
        }

        for(size = 70; size >= 65; --size) {
            hexValues[size] = (byte)(size - 65 + 10);
        }

        for(size = 102; size >= 97; --size) {
            hexValues[size] = (byte)(size - 97 + 10);
        }

        // Encoding produces only uppercase letters, although decoding accepts both cases.
        for(size = 0; size < 10; ++size) {
            hexDigits[size] = (char)(48 + size);
        }

        for(size = 10; size <= 15; ++size) {
            hexDigits[size] = (char)(65 + size - 10);
        }

    }
}
