/*
 * Static helpers sharing StringCipher's shape: decodeShorts XORs a short-array slice with a mask
 * into text, magic mixes a constant with DatabaseKeys.key, hash returns hashCode, and decode reads
 * hex text and XORs it with a per-call digit key.
 */
package _666666.annotation.experimental;

import _666666.core.database.DatabaseKeys;

import java.io.ByteArrayOutputStream;

public class CharCipher {
    /**
     * Public and mutable, starting at 48.
     */
    public static int key = 48;

    /**
     * Example: values {0x31, 0x32}, offset 0, length 2, mask 0x01 gives 0x30 and 0x33, "03".
     */
    public static String decodeShorts(short[] values, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (values[offset + index] ^ mask);
        }
        return new String(chars);
    }

    public static String decode(String str) {
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        // Builds the hex digits of 0 through 14, and a key string where each entry is the counter
        // XORed with a random 0 to 9.
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = hexDigits + Integer.toHexString(digit);
            keyDigits = keyDigits + (digit ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Consumes characters two at a time, high nibble first, so odd-length input throws at
        // charAt(digit + 1).
        for (int digit = 0; digit < str.length(); digit += 2) {
            byteArrayOutputStream.write(hexDigits.indexOf(str.charAt(digit)) << 4 | hexDigits.indexOf(str.charAt(digit + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        while (length > 0) {
            byteArray[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    /**
     * The result changes whenever DatabaseKeys.key changes, since it is read on each call.
     */
    public static int magic() {
        return -5 ^ DatabaseKeys.key;
    }

    /**
     * Throws NullPointerException on null.
     */
    public static int hash(Object obj) {
        return obj.hashCode();
    }
}
