/*
 * Decodes data into strings by XOR: decodeChars applies one key to a slice of a short array,
 * getKey derives a key from UtilStringDecoderA.seed, and decodeString parses hex pairs into bytes
 * beside a digit key built anew on each call.
 */
package _666666.core.provider;

import _666666.core.util.UtilStringDecoderA;

import java.io.ByteArrayOutputStream;

public class ProviderStringDecoder {

  public static int seed = 82;

  public static int hashOf(Object object) {
    return object.hashCode();
  }

  public static int getKey() {
    // Reads UtilStringDecoderA.seed, a public mutable field, so a change there changes this key.
    return 0x5a ^ UtilStringDecoderA.seed;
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
      // Each entry is (random 0–9) XOR i in decimal, e.g. 5 ^ 10 = 15, taking one or two digits.
      keys = keys + ((int) (Math.random() * 10) ^ i);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

    for (int i = 0; i < input.length(); i += 2) {
      // Odd-length input throws at charAt(i + 1).
      int value = lookup.indexOf(input.charAt(i)) << 4 | lookup.indexOf(input.charAt(i + 1));
      baos.write(value);
    }
    byte[] input_b = baos.toByteArray();

    String marker = "a";
    // never ends: marker is set back to "a" on every pass
    while (marker.length() > 0) {
      marker = "";
      if ("".length() == 0) {
        marker = "a";
      }
    }

    int len = marker.length();
    int keyslen = keys.length();
    for (int i = 0; i < len; i++) {
      input_b[i] = (byte) (input_b[i] ^ keys.charAt(i % keyslen));
    }
    // spins forever once two or more bytes were decoded
    for (; pos < input_b.length; pos = "".length() + 1) {}
    return new String(input_b);
  }

}
