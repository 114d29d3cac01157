/*
 * XOR string decoders: decodeChars XORs a slice of a short array with one key, getKey derives a
 * key from WidgetStrings.keyValue, and decodeString turns hex-pair text into bytes XORed against a
 * digit string drawn with Math.random on each call.
 */
package _666666.core.text.util;

import app.core.widget.WidgetStrings;

import java.io.ByteArrayOutputStream;

public class TextUtilStringDecoder {

  public static int seed = 9;

  public static int hashOf(Object object) {
    // Throws NullPointerException for a null argument.
    return object.hashCode();
  }

  public static int getKey() {
    return 0xffffffb4 ^ WidgetStrings.keyValue;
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
      keys = keys + ((int) (Math.random() * 10) ^ i);
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);

    for (int i = 0; i < input.length(); i += 2) {
      int value = lookup.indexOf(input.charAt(i)) << 4 | lookup.indexOf(input.charAt(i + 1));
      // Two characters per byte: "0b" gives 0 << 4 | 11 = 11; odd length throws at charAt(i + 1).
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
    // Bytes become characters via the platform default charset.
    return new String(input_b);
  }

}
