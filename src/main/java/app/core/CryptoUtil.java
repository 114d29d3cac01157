/*
 * Turns an encrypted hex string back into text. decrypt strips a decoded marker, hexToBytes turns
 * the rest into bytes, and aesDecrypt runs a cipher keyed from md5Key, which hashes the key string
 * with md5Hex and keeps a 16-character slice via md5Half. Algorithm and charset names are
 * themselves decoded through StringDecoder before use.
 */
package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * Resolved once when the class loads, so the name decoding happens a single time.
     */
    private static final Charset CHARSET = Charset.forName(StringDecoder.decode("3B242B4C56"));

    private static byte[] aesDecrypt(byte[] dataBytes, String key) {
        byte[] out = null;
        try {
            // The key bytes are the 16 hex characters from md5Key, taken in the platform default
            // charset.
            SecretKeySpec keySpec = new SecretKeySpec(md5Key(key).getBytes(), StringDecoder.decode("2F353E"));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("2F353E"));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec);
            out = cipher.doFinal(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    public static String decrypt(String encryptedText, String key) {
        // Every occurrence of the decoded marker is removed before hex parsing, not only a leading
        // one.
        return new String(aesDecrypt(hexToBytes(encryptedText.replace(StringDecoder.decode("3D1326081A4C"), "")), key), CHARSET);
    }

    public static String md5Key(String inputText) {
        return md5Half(inputText).toLowerCase();
    }

    public static String md5Hex(String inputText) {
        try {
            byte[] digest = MessageDigest.getInstance(StringDecoder.decode("233458")).digest(inputText.getBytes());
            String rt = StringDecoder.decode("");
            // Each byte is masked with 255 so negative bytes become 0 to 255 before hex
            // conversion. For example, byte -1 gives "ff".
            for (byte b : digest) {
                String str = Integer.toHexString(b & 255);
                if (str.length() == 1) {
                    str = StringDecoder.decode("5E") + str;
                }
                rt = rt + str;
            }
            return rt;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }

    public static String md5Half(String inputText) {
        // Keeps characters 8 through 23 of the hex digest. For a 32-character digest this is the
        // middle 16, which become the key bytes.
        return md5Hex(inputText).substring(8, 24);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes;
        int len = hex.length();
        // An odd length gets a decoded prefix so the digits pair up. For example, "abc" has length
        // 3, gets a 2-byte array, and len becomes 4.
        if (len % 2 == 1) {
            bytes = new byte[((len + 1) / 2)];
            hex = StringDecoder.decode("5E") + hex;
            len++;
        } else {
            bytes = new byte[(len / 2)];
        }
        int iByte = 0;
        for (int i = 0; i < len; i += 2) {
            // Each pair is parsed base 16 and narrowed to a byte. For example, "0aff" gives {10,
            // -1}. A non-hex pair throws NumberFormatException.
            bytes[iByte] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
            iByte++;
        }
        return bytes;
    }
}
