/*
 * Reports device details to a statistics endpoint, starting as soon as an instance is constructed.
 * The constructor calls init, which initialises NoHttp globally with one retry. init then builds
 * an encrypted POST body from the brand, system, channel, device model and hashed device id. It
 * queues that body on the nested CallServer singleton under the key 999. The reply only passes
 * through decryptParams.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsUtils {
    private Context context;
    /**
     * Used both as the queue's what id and as the cancel sign, so cancelRequest(999) targets this
     * report.
     */
    int postKey = 999;

    public StatisticsUtils(Context context) {
        this.context = context;
        // Any exception from init is caught and printed here, so it does not escape the
        // constructor.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建 body内容
     *
     * @return
     */
    private String getBodyContent() throws JSONException {

        JSONObject body = new JSONObject();
        body.put("brandmark", AppLoader.brandmark);
        body.put("system", "2");

        body.put("channelmark", "HMS-Global");

        body.put("equipment", Build.MODEL);
        body.put("equipmentid", getUniqueId(context));
        // Sends the same fields as NoHttpUtils' body except userid, linegroupid and
        // line_group_brand_id.
        return NewRC4keyUtils.encryptParams(body.toString());
    }


    private void init() throws JSONException {
        // The CallServer constructor creates its queues through NoHttp, so NoHttp is initialised
        // before CallServer.getInstance first runs.
        NoHttp.initialize(InitializationConfig.newBuilder(context)
                .retry(1) //全局限制重连次数
                .build());
        // The base URL comes from SPUtil key.server, with the same default that NoHttpUtils uses.
        StringRequest request = new StringRequest(SPUtil.getString("key.server", "https://api.service.example") + "/api/statistics.php", RequestMethod.POST);
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        request.setDefineRequestBody(getBodyContent(), "application/x-www-form-urlencoded");
        request.setCancelSign(postKey);

        CallServer.getInstance().request(postKey, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                NewRC4keyUtils.decryptParams(response.get());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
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
    public String getUniqueId(Context context) {
        // Public here, and it hashes ANDROID_ID plus Build.SERIAL the same way as NoHttpUtils,
        // returning the unhashed string if MD5 is unavailable.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = androidId + Build.SERIAL;
        try {
            return toMD5(id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return id;
        }
    }

    /**
     * Each digest byte becomes two lowercase hex digits, zero-padded below 16, so the result is 32
     * characters long.
     */
    private String toMD5(String s) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(s.getBytes());
        StringBuilder stringBuilder = new StringBuilder();
        int temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = bytes[i] & 0xFF;
            if (temp < 16)
                stringBuilder.append(0);
            stringBuilder.append(Integer.toHexString(temp));
        }
        return stringBuilder.toString();
    }

    /**
     * Lazily created singleton that owns one request queue and one download queue. Each request
     * and cancel goes through them, keyed by an integer what or sign.
     */
    public static class CallServer {

        private static CallServer instance;
        private RequestQueue queue;
        private DownloadQueue downloadQueue;

        public static CallServer getInstance() {
            // Double-checked creation. The outer test avoids locking once the instance exists, and
            // the inner test keeps two threads that both saw null from each building queues.
            if (instance == null) {
                synchronized (CallServer.class) {
                    if (instance == null) {
                        instance = new CallServer();
                    }
                }
            }
            return instance;
        }

        private CallServer() {
            // Request queue with a pool size of 5, so up to five requests run at once.
            queue = NoHttp.newRequestQueue(5);
            downloadQueue = NoHttp.newDownloadQueue();
        }

        public <T> void request(int what, Request<T> request, SimpleResponseListener<T> callback) {
            queue.add(what, request, callback);
        }

        public void downloadRequest(int what, DownloadRequest downloadRequest, DownloadListener downloadListener) {
            downloadQueue.add(what, downloadRequest, downloadListener);
        }

        /**
         * Stops only the request queue. The download queue is left running.
         */
        public void stop() {
            queue.stop();
        }

        /**
         * Cancels requests whose cancel sign equals what, for example 999 for the statistics
         * report.
         */
        public void cancelRequest(int what) {
            queue.cancelBySign(what);
        }

    }
}
