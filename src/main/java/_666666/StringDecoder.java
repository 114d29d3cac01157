/*
 * Turns encoded strings into text: each pair of characters becomes one byte through a lookup table
 * from StringTable, each byte is XORed with KEY, and the bytes are read as a String in the
 * platform charset.
 */
package _666666;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
  private static String hexString = StringTable.lookup("",
          "");

  public static String KEY = StringTable.lookup("",
          "");

  // Hex-decodes the input, then XORs each byte with KEY.
  public static String decode(String s) {

    ByteArrayOutputStream baos =
            new ByteArrayOutputStream(s.length() / 2);

    // Reads two characters per byte, so the input must have even length, or charAt(i + 1) throws.
    for (int i = 0; i < s.length(); i += 2) {
      int hi = StringTable.lookup("",
              "").indexOf(s.charAt(i)) << 4;
      int lo = StringTable.lookup("",
              "").indexOf(s.charAt(i + 1));
      baos.write(hi | lo);
    }

    byte[] b = baos.toByteArray();

    int keyLen = KEY.length();

    for (int i = 0, l = b.length; i < l; i++) {
      // The key repeats, so byte i uses KEY character i % keyLen.
      b[i] ^= KEY.charAt(i % keyLen);
    }

    return new String(b);
  }
}
