/*
 * Static helpers like those in StringCipher: a masked short-array decoder, a hashCode wrapper,
 * magic built from AnimationStrings.key, and a hex-plus-XOR string decoder using digit keys built
 * on each call.
 */
package _666666.annotation.experimental;

import app.core.view.animation.AnimationStrings;

import java.io.ByteArrayOutputStream;

public class ByteCipher {
    /**
     * Public and mutable, starting at 71.
     */
    public static int key = 71;

    /**
     * Character index is values[offset + index] ^ mask. A slice past the array end throws
     * ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
     */
    public static String decodeShorts(short[] values, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (values[offset + index] ^ mask);
        }
        return new String(chars);
    }

    public static int magic() {
        // Reads AnimationStrings.key at call time, so changes to it change the result.
        return -105 ^ AnimationStrings.key;
    }

    public static String decode(String str) {
        String hexDigits = "";
        String keyDigits = "";
        // Fifteen rounds: hexDigits gets the hex digit of i, and keyDigits gets i XORed with a
        // random 0 to 9, written as decimal.
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ ((int) (Math.random() * 10.0d)));
        }
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Two characters make one byte, the first as the high nibble, so str must have even
        // length.
        for (int i = 0; i < str.length(); i += 2) {
            byteArrayOutputStream.write(hexDigits.indexOf(str.charAt(i)) << 4 | hexDigits.indexOf(str.charAt(i + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        // The key repeats every keyLength bytes.
        for (int i = 0; i < length; i++) {
            byteArray[i] = (byte) (byteArray[i] ^ keyDigits.charAt(i % keyLength));
        }
        return new String(byteArray);
    }

    /**
     * Throws NullPointerException on null.
     */
    public static int hash(Object obj) {
        return obj.hashCode();
    }
}
