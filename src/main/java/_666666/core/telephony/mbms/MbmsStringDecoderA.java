/*
 * Static XOR decoders: decodeChars XORs a short-array slice with one int key, getKey combines a
 * constant with ArchInternalConstants.keyValue, and decodeString reads text as hex digit pairs,
 * one byte per pair, beside a digit key string.
 */
package _666666.core.telephony.mbms;

import _666666.arch.core.internal.ArchInternalConstants;

import java.io.ByteArrayOutputStream;

public class MbmsStringDecoderA {

  public static int seed = 89;

  public static int hashOf(Object object) {
    return object.hashCode();
  }

  public static int getKey() {
    return 0x17 ^ ArchInternalConstants.keyValue;
  }

  public static String decodeChars(short[] buffer,int start,int length, int key) {
    char[] charArray = new char[length];
    for (int i = 0; i < length; i++) {
      // Only the low 16 bits of the XOR survive the cast; start + length past the array end
      // throws.
      charArray[i] = (char) (buffer[(i + start)] ^ key);
    }
    return new String(charArray);
  }

  public static String decodeString(String input) {
    int pos = 0;
    String lookup = "";
    String keys = "";
    for (int i = 0; i < 15; i++) {
      // Builds "0123456789abcde"; 'f' and uppercase digits are absent and map to -1.
      lookup = lookup + Integer.toHexString(i);
      keys = keys + ((int) (Math.random() * 10) ^ i);
    }

    // Capacity of one byte per character pair.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

    for (int i = 0; i < input.length(); i += 2) {
      // "3c" gives 3 << 4 | 12 = 60.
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
