package free.vpn.unblock.proxy.rarevpn.util.common;

import free.vpn.unblock.proxy.rarevpn.util.ad.ADStatistics;

/**
 * RC4 of the request protocol, the one ADStatistics holds: encryptRC4 gives base64 text,
 * decryptRC4 takes the raw cipher bytes.
 */
public class RC4 {
    /**
     * Static, so every call goes through this one ADStatistics instance.
     */
    private static final ADStatistics CIPHER = new ADStatistics();

    public static String encryptRC4(String data, String key) {
        return CIPHER.encryptRC4(data, key);
    }

    public static byte[] decryptRC4(byte[] data, String key) {
        return CIPHER.decryptRC4(data, key);
    }
}
