/*
 * Static text and number helpers: decodeShorts XORs a slice of a short array into characters, hash
 * wraps hashCode, magic mixes a constant with InternalKeys.key, and decode turns hex text into
 * bytes and XORs them with a digit key.
 */
package _666666.annotation;

import _666666.arch.core.internal.InternalKeys;

import java.io.ByteArrayOutputStream;

public class StringCipher {

    /**
     * Public and mutable; it starts at 0 and nothing in this class writes it.
     */
    public static int key;

    /**
     * Needs offset + length within values. Example: values {5, 7}, offset 0, length 2, mask 0x40
     * gives chars 0x45 and 0x47, "EG".
     */
    public static String decodeShorts(short[] values, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++)
            chars[index] = (char)(values[offset + index] ^ mask);
        return new String(chars);
    }

    /**
     * Throws NullPointerException on null.
     */
    public static int hash(Object value) { return value.hashCode(); }

    /**
     * InternalKeys.key is read on every call, so the result follows its current value.
     */
    public static int magic() { return -123 ^ InternalKeys.key; }

    public static String decode(String input) {
        String hexDigits = "";
        String keyDigits = "";
        // hexDigits becomes the lowercase hex digits of 0 through 14 in order. Each key digit is a
        // random 0 to 9 XORed with the counter and appended as decimal text.
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = (new StringBuffer()).append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = (new StringBuffer()).append(keyDigits).append((int)(Math.random() * 10.0D) ^ digit).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0)
            byteArrayOutputStream.write(hexDigits.indexOf(input.charAt(-2)) << 4 | hexDigits.indexOf(input.charAt(-1)));
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int index = 0;
        int keyLength = keyDigits.length();
        for (; index < length; index++)
            bytes[index] = (byte)(bytes[index] ^ keyDigits.charAt(index % keyLength));
        return new String(bytes);
    }
}
