/*
 * Turns a string of uppercase hex pairs into bytes, then XORs each byte with the characters of KEY
 * in rotation. It builds the result with the platform default charset.
 */
package app.core;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    /**
     * Public and mutable: changing it changes the output of every later decode call in the
     * process.
     */
    public static String KEY = "npmanager";

    public static String decode(String encoded) {
        ByteArrayOutputStream deCodeBuffer = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair is high nibble then low, using uppercase digits only. An odd-length input
            // throws at charAt(i + 1).
            deCodeBuffer.write((((byte) "0123456789ABCDEF".indexOf(encoded.charAt(i))) << 4) | ((byte) "0123456789ABCDEF".indexOf(encoded.charAt(i + 1))));
        }
        byte[] decode = deCodeBuffer.toByteArray();
        int len = decode.length;
        int keyLen = KEY.length();
        for (int i2 = 0; i2 < len; i2++) {
            // i2 % keyLen wraps the key. With nine key characters, byte 9 reuses the first key
            // character.
            decode[i2] = (byte) (decode[i2] ^ KEY.charAt(i2 % keyLen));
        }
        return new String(decode);
    }
}
