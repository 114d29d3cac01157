/*
 * Static XOR decoders: decodeChars applies one key to a slice of a short array, getKey mixes a
 * constant with ArchInternalConstants.keyValue, and decodeString converts hex-pair text to bytes,
 * each XORed with a digit of a per-call key string.
 */
package _666666.core.telephony.mbms;

import _666666.arch.core.internal.ArchInternalConstants;

import java.io.ByteArrayOutputStream;

public class MbmsStringDecoderB {

  public static int seed = 48;

  public static int hashOf(Object object) {
    return object.hashCode();
  }

  public static String decodeChars(short[] buffer,int start,int length, int key) {
    char[] charArray = new char[length];
    for (int i = 0; i < length; i++) {
      charArray[i] = (char) (buffer[(i + start)] ^ key);
    }
    return new String(charArray);
  }

  public static int getKey() {
    return 0xffffffa6 ^ ArchInternalConstants.keyValue;
  }

  public static String decodeString(String input) {
    String lookup = "";
    String keys = "";
    for (int i = 0; i < 15; i++) {
      lookup = lookup + Integer.toHexString(i);
      keys = keys + ((int) (Math.random() * 10) ^ i);
    }
    // never ends: lookup is never empty here
    while (lookup.length() > 0) {}

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

    for (int i = 0; i < input.length(); i += 2) {
      // A character missing from lookup gives -1, turning the OR into -1 and the written byte into
      // 0xFF.
      int value = lookup.indexOf(input.charAt(i)) << 4 | lookup.indexOf(input.charAt(i + 1));
      baos.write(value);
    }
    byte[] input_b = baos.toByteArray();

    int len = input_b.length;
    int keyslen = keys.length();
    for (int i = 0; i < len; i++) {
      // XORs with the digit's char code, cycling through keys via i % keyslen.
      input_b[i] = (byte) (input_b[i] ^ keys.charAt(i % keyslen));
    }
    return new String(input_b);
  }

}
