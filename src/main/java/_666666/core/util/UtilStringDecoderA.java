/*
 * Static XOR decoders: decodeChars applies one int key to a slice of a short array, getKey
 * combines a constant with SqliteStringDecoder.keyValue, and decodeString parses text as hex digit
 * pairs into bytes alongside a digit key string made per call.
 */
package _666666.core.util;

import _666666.core.database.sqlite.SqliteStringDecoder;

import java.io.ByteArrayOutputStream;

public class UtilStringDecoderA {

  /**
   * Public and mutable; ProviderStringDecoder.getKey reads it, so changing it changes that key.
   */
  public static int seed = 78;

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
    return 0xffffffe1 ^ SqliteStringDecoder.keyValue;
  }

  public static String decodeString(String input) {
    int pos = 0;
    String lookup = "";
    String keys = "";
    for (int i = 0; i < 15; i++) {
      lookup = lookup + Integer.toHexString(i);
      // Entries are (random 0–9) XOR i in decimal, one or two digits each: 8 ^ 6 = 14.
      keys = keys + ((int) (Math.random() * 10) ^ i);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

    for (int i = 0; i < input.length(); i += 2) {
      int value = lookup.indexOf(input.charAt(i)) << 4 | lookup.indexOf(input.charAt(i + 1));
      // "a0" gives 10 << 4 | 0 = 160.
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
