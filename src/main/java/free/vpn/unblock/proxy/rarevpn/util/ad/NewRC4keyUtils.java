/*
 * Wraps text in two layers, Base64 and then RC4 with a fixed key, and removes them in reverse
 * order. decryptParams Base64-decodes its input and RC4-decrypts it. It then reads the result as
 * Base64 text and decodes that into the final string. Any exception makes it return an empty
 * string, and encryptParams also returns an empty string on failure.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import Decoder.BASE64Encoder;

import android.util.Base64;

import free.vpn.unblock.proxy.rarevpn.util.common.RC4;

public class NewRC4keyUtils {

    public static String decryptParams(String jsondata) {

        try {
            byte[] decodedata = Base64.decode(jsondata, Base64.DEFAULT);
            decodedata = RC4.decryptRC4(decodedata, "RC4_KEY_PLACEHOLDER");
            String base64Text = new String(decodedata);
            byte[] plainBytes = Base64.decode(base64Text, Base64.DEFAULT);
            return new String(plainBytes);
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * RC4+base64编码
     */
    public static String encryptParams(String content) {
        try {
            BASE64Encoder encoder = new BASE64Encoder();
            String base64Content = encoder.encode(content.getBytes());
            return RC4.encryptRC4(base64Content, "RC4_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
