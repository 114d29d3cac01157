/*
 * Decodes data into strings by XOR: decodeChars XORs a slice of a short array with one key, getKey
 * derives such a key from DatabaseKeys.keyValue, and decodeString turns hex-pair text into bytes
 * that sit beside a digit string drawn anew on each call.
 */
package _666666.core.net;

import _666666.core.database.DatabaseKeys;

import java.io.ByteArrayOutputStream;

public class NetStringDecoder {

  public static int seed = -64;

  public static int hashOf(Object object) {
    return object.hashCode();
  }

  public static int getKey() {
    return 0xffffffc9 ^ DatabaseKeys.keyValue;
  }

  public static String decodeChars(short[] buffer,int start,int length, int key) {
    char[] charArray = new char[length];
    for (int i = 0; i < length; i++) {
      charArray[i] = (char) (buffer[(i + start)] ^ key);
    }
    return new String(charArray);
  }

  public static String decodeString(String input) {
    int pos = 0;
    String lookup = "";
    String keys = "";
    for (int i = 0; i < 15; i++) {
      lookup = lookup + Integer.toHexString(i);
      // Appends (random 0–9) XOR i in decimal, so 3 ^ 12 adds "15"; keys ends 15 to 30 characters
      // long.
      keys = keys + ((int) (Math.random() * 10) ^ i);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

    for (int i = 0; i < input.length(); i += 2) {
      // "1a" gives 1 << 4 | 10 = 26; 'f', absent from lookup, yields -1 and so byte 0xFF.
      int value = lookup.indexOf(input.charAt(i)) << 4 | lookup.indexOf(input.charAt(i + 1));
      baos.write(value);
    }
    byte[] input_b = baos.toByteArray();

    int len = input_b.length;
    int keyslen = keys.length();
    for (int i = 0; i < len; i++) {
      input_b[i] = (byte) (input_b[i] ^ keys.charAt(i % keyslen));
    }
    // spins forever once two or more bytes were decoded
    for (; pos < input_b.length; pos = "".length() + 1) {}
    return new String(input_b);
  }

}
