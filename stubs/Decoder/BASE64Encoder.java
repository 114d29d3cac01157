// Stand-in for the Decoder.BASE64Encoder library class, which is not served here: standard base64 text
// (no line breaks), as the app's request protocol needs.
package Decoder;

import android.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
