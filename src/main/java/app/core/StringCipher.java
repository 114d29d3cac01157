/*
 * Decrypts hex text with the RC4 stream cipher keyed by a password string. hexToBytes turns each
 * pair of characters into one byte, and keySchedule turns the password bytes into a 256-entry
 * permutation. crypt XORs each data byte with a keystream byte drawn from that permutation, and
 * decrypt decodes the result into a String. decrypt returns the decoded empty string when either
 * argument is null or any step throws.
 */
package app.core;

public final class StringCipher {
   private static byte combine(byte high, byte low) {
      String prefix = StringDecoder.decode("5E08");
      // Each character is parsed by Byte.decode after a fixed decoded prefix. The first value is
      // shifted left four bits and XORed with the second.
      return (byte)((char)((char)Byte.decode(prefix + new String(new byte[]{high})).byteValue() << 4) ^ (char)Byte.decode(prefix + new String(new byte[]{low})).byteValue());
   }

   /**
    * An empty password makes keySchedule return null, so the first state access throws. Empty data
    * skips the loop and returns an empty array.
    */
   private static byte[] crypt(byte[] data, String key) {
      byte[] state = keySchedule(key);
      byte[] result = new byte[data.length];
      int i = 0;
      int j = 0;

      for(int n = 0; n < data.length; ++n) {
         // For each byte, i advances, j adds state[i], and the two entries swap. The output is the
         // input XORed with the entry at their sum modulo 256.
         i = i + 1 & 255;
         j = (state[i] & 255) + j & 255;
         byte tmp = state[i];
         state[i] = state[j];
         state[j] = tmp;
         byte first = state[i];
         byte second = state[j];
         byte input = data[n];
         result[n] = (byte)(state[(first & 255) + (second & 255) & 255] ^ input);
      }

      return result;
   }

   /**
    * The first failure inside crypt or hexToBytes is printed and replaced by the empty-string
    * fallback.
    */
   public static String decrypt(String value, String password) {
      if (value != null && password != null) {
         try {
            return new String(crypt(hexToBytes(value), password), StringDecoder.decode("293226"));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return StringDecoder.decode("");
   }

   /**
    * A conversion error is printed and yields an empty array, which decrypts to an empty string.
    */
   private static byte[] hexToBytes(String value) {
      byte[] result = null;

      try {
         // An odd length drops the last character, so five characters give two bytes.
         result = new byte[value.length() / 2];
         byte[] data = value.getBytes(StringDecoder.decode("293226"));

         for(int i = 0; i < value.length() / 2; ++i) {
            result[i] = combine(data[i * 2], data[i * 2 + 1]);
         }
      } catch (Exception e) {
         e.printStackTrace();
         result = new byte[0];
      }

      return result;
   }

   /**
    * Returns null for an empty password or any exception, and otherwise returns a fresh 256-byte
    * permutation.
    */
   private static byte[] keySchedule(String password) {
      try {
         byte[] key = password.getBytes(StringDecoder.decode("293226"));
         byte[] result = new byte[256];

         // The state starts as the identity permutation, with each slot i holding the value i.
         for(int i = 0; i < 256; ++i) {
            result[i] = (byte)i;
         }

         if (key == null) {
            return null;
         }

         if (key.length == 0) {
            return null;
         }

         int j = 0;
         int keyIndex = 0;

         // The pass visits all 256 slots while cycling through the key bytes. For a three-byte
         // key, key byte 0 is used at slots 0, 3, 6 and so on.
         for(int i = 0; i < 256; ++i) {
            j = j + ((key[keyIndex] & 255) + (result[i] & 255)) & 255;
            byte tmp = result[i];
            result[i] = result[j];
            result[j] = tmp;
            keyIndex = (keyIndex + 1) % key.length;
         }

         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
