package free.vpn.unblock.proxy.rarevpn.util.common;

import Decoder.BASE64Encoder;

/**
 * RC4 of the request protocol, the same cipher as ADStatistics: encryptRC4 gives base64 text,
 * decryptRC4 takes the raw cipher bytes.
 */
public class RC4 {
    public static String encryptRC4(String data, String key) {
        return new BASE64Encoder().encode(rc4(data.getBytes(), key));
    }

    public static byte[] decryptRC4(byte[] data, String key) {
        return data == null ? null : rc4(data, key);
    }

    private static byte[] rc4(byte[] input, String key) {
        byte[] k = key.getBytes();
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int n = 0, x = 0, y = 0; n < input.length; n++) {
            x = (x + 1) & 0xff;
            y = (y + s[x]) & 0xff;
            int t = s[x]; s[x] = s[y]; s[y] = t;
            out[n] = (byte) (input[n] ^ s[(s[x] + s[y]) & 0xff]);
        }
        return out;
    }
}
