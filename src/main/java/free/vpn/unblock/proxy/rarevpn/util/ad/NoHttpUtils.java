/*
 * Sends one POST request per call to a server endpoint chosen by a numeric key. The form body
 * holds an encrypted JSON description of the device and the user. The base URL is read from SPUtil
 * under key.server, with a default if it is absent. The JSON is built by getBodyContent, wrapped
 * by NewRC4keyUtils.encryptParams, and queued on the CallServer singleton under the same key. A
 * successful reply is decrypted before it reaches OnPostCallBack.onSucceed, while a failed one
 * goes to onFailed as the raw response body.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.http.CallServer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class NoHttpUtils {
    /**
     * 1111: signlist
     * 1112: signin
     * 1113: unlock
     * 1114: getuserline
     */
    public void init(final int postKey, final Context context, final OnPostCallBack callBack) {
        // Delegates with an empty groupid, so the linegroupid field is sent as an empty string.
        init(postKey, "", context, callBack);
    }

    /**
     * post 请求
     *
     * @param postKey
     * @param groupid
     * @param context
     * @param callBack
     */
    public void init(final int postKey, String groupid, final Context context, final OnPostCallBack callBack) {
        // A postKey outside 1111 to 1114 leaves the url empty, and the request is still built and
        // queued.
        String url = "";

        if (postKey == 1111) {
            url = SPUtil.getString("key.server", "https://api.service.example") + "/api/signlist.php";
        } else if (postKey == 1112) {
            url = SPUtil.getString("key.server", "https://api.service.example") + "/api/signin.php";
        } else if (postKey == 1113) {
            url = SPUtil.getString("key.server", "https://api.service.example") + "/api/unlock.php";
        } else if (postKey == 1114) {
            url = SPUtil.getString("key.server", "https://api.service.example") + "/api/getuserline.php";
        }
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // Both timeouts are in milliseconds, so connecting and reading may each take up to ten
        // seconds.
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        request.setDefineRequestBody(getBodyContent(context, groupid), "application/x-www-form-urlencoded");
        // The cancel sign is the same as postKey, so cancelling by that key targets requests of
        // this kind.
        request.setCancelSign(postKey);

        CallServer.getInstance().request(postKey, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                // decryptParams returns an empty string when the reply cannot be decoded, so
                // onSucceed may receive an empty result.
                String result = NewRC4keyUtils.decryptParams(response.get());
                callBack.onSucceed(result);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.onFailed(response.get());

            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        });
    }


    /**
     * 获取设备唯一id
     *
     * @param context
     * @return
     */
    private String getUniqueId(Context context) {
        // ANDROID_ID and Build.SERIAL are joined before hashing. If MD5 is unavailable, the
        // unhashed joined string is returned instead.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = androidId + Build.SERIAL;
        try {
            return toMD5(id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return id;
        }
    }

    private String toMD5(String s) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(s.getBytes());
        StringBuilder stringBuilder = new StringBuilder();
        int temp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns the signed byte into a value from 0 to 255, and values under 16 get a
            // leading zero. For example, byte -1 becomes 255 and "ff", and byte 10 becomes "0a".
            // MD5's 16 bytes therefore give 32 hex characters.
            temp = bytes[i] & 0xFF;
            if (temp < 16)
                stringBuilder.append(0);
            stringBuilder.append(Integer.toHexString(temp));
        }
        return stringBuilder.toString();
    }

    /**
     * 构建 body内容
     *
     * @param context
     * @return
     */
    private String getBodyContent(Context context, String linegroupid) {

        // A JSONException from any put is printed, and the fields added before it are still
        // encrypted and sent.
        JSONObject body = new JSONObject();
        try {
            body.put("brandmark", AppLoader.brandmark);
            body.put("system", "2");

            body.put("channelmark", "HMS-Global");

            body.put("equipment", Build.MODEL);
            body.put("userid", SPUtil.getString("key.userId", ""));
            body.put("equipmentid", getUniqueId(context));
            body.put("linegroupid", linegroupid);
            body.put("line_group_brand_id", "18");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("传的参数   : ", body.toString());

        return NewRC4keyUtils.encryptParams(body.toString());
    }

    /**
     * onSucceed receives the decrypted text, and onFailed receives the unprocessed response body.
     */
    public interface OnPostCallBack {
        void onSucceed(String result);

        void onFailed(String result);
    }
}
