/*
 * Reports ad events to a statistics endpoint. init builds a JSON record of device and ad fields,
 * nests it as a string under "jsonparam", encodes it as Base64, then RC4, then Base64 again, and
 * posts it as the request body through the StatisticsUtils.CallServer queue. The response body is
 * passed through decryptParams, which undoes those layers in reverse order. The RC4 helpers build
 * a fresh key schedule on every call, so encrypting and decrypting with the same key are the same
 * XOR operation. The nested CallServer wraps a NoHttp request queue and a download queue behind a
 * lazily created singleton.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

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

public class ADStatistics {
    /**
     * Used both as the queue's what id and as the cancel sign, so cancelling sign 997 drops these
     * posts.
     */
    int postKey = 997;
    public void init(Activity context, String advertiser, String adId, String key, long requestTime, long responseTime, String operation) {
        //键值对 上传广告请求数据
        JSONObject param = new JSONObject();
        try {
            param.put("brandmark", AppLoader.brandmark);
            param.put("system", "2");
            param.put("channelmark", "HMS-Global");
            param.put("equipment", Build.MODEL);
            // The device id is the MD5 hex of ANDROID_ID concatenated with Build.SERIAL.
            param.put("equipmentid", getUniqueId(context));
            param.put("advertisers", advertiser);
            param.put("adid", adId);
            param.put("key", key);
            param.put("requestTime", requestTime);
            param.put("responseTime", responseTime);
            param.put("action", operation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("广告统计提交的参数  :", param.toString());

        JSONObject resultObj = new JSONObject();
        try {
            // The record is stored as a string value, so the body is {"jsonparam":"{...}"} rather
            // than a nested object.
            resultObj.put("jsonparam", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // NoHttp is initialised again on every init call, with one retry on failure.
        NoHttp.initialize(InitializationConfig.newBuilder(context)
                .retry(1)  //失败时重试一次
                .build());
        // The base URL comes from SPUtil "key.server", and the literal default is used when that
        // key is unset.
        StringRequest request = new StringRequest(SPUtil.getString("key.server", "https://stats.example") + "/api/getAdJson.php", RequestMethod.POST);
        request.setConnectTimeout(10 * 1000);  //连接超时10s
        request.setReadTimeout(10 * 1000);    //读取超时10s
        // encryptParams returns "" on failure, in which case an empty body is posted.
        request.setDefineRequestBody(encryptParams(resultObj.toString()), "application/x-www-form-urlencoded");
        request.setCancelSign(postKey);           //对请求进行标记，用于取消操作

        StatisticsUtils.CallServer.getInstance().request(postKey, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // Reverses the encoding layers of encryptParams on the reply text.
                decryptParams(data);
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

    //获取机器唯一id
    public String getUniqueId(Context mContext) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uniqueId = androidId + android.os.Build.SERIAL;
        try {
            return toMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the raw concatenated id is returned instead.
        return uniqueId;
    }

    // 计算md5函数
    private String toMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(text.getBytes());
        byte[] md = messageDigest.digest();
        //把摘要转换成十六进制的字符串形式
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < md.length; i++) {
            // Masking gives 0..255, so byte -1 becomes 255 and then "ff". Byte 10 gives "a", which
            // is padded to "0a". The result is always 32 hex characters.
            int b = md[i] & 0xFF;
            if (Integer.toHexString(b).length() < 2) {
                builder.append(0);
            }
            builder.append(Integer.toHexString(b));
        }
        return builder.toString();
    }

    //统计请求返回数据的解密
    public String decryptParams(String str) {
        try {
            String key = "RC4_KEY_PLACEHOLDER";
            // Layers are removed in reverse order of encryptParams: outer Base64, then RC4, then
            // inner Base64. Any exception returns "".
            byte[] decrByteArray = Base64.decode(str,Base64.DEFAULT);   //解密1
            byte[] resultStrByteArray = decryptRC4(decrByteArray,key);  //解密2
            byte[] uncrypStrByteArray = Base64.decode(new String(resultStrByteArray),Base64.DEFAULT); // 解密3
            return new String(uncrypStrByteArray);      //解密4
        } catch (Exception e) {
            return  "";
        }

    }

    //统计请求参数的加密
    public String encryptParams(String str) {

        try {
            BASE64Encoder base64Encoder = new BASE64Encoder();
            // This is the inner Base64 layer. encryptRC4 then applies RC4 and the outer Base64.
            String encryptText = base64Encoder.encode(str.getBytes());
            String key = "RC4_KEY_PLACEHOLDER";
            return encryptRC4(encryptText, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * RC4 is symmetric, so this is the same call as encryption. Null data returns null.
     */
    public byte[] decryptRC4(byte[] data, String key) {
        if (data == null) {
            return null;
        }
        return RC4Base(data, key);
    }

    //rc4加密字符串数据
    private byte[] encry_RC4_byte(String data, String key) {
        if (data == null) {
            return null;
        }
        byte b_data[] = data.getBytes();
        //调用RC4核心算法
        return RC4Base(b_data, key);//将数据b_data 和密钥key 传入函数中
    }

    //rc4根据字符串得到数组
    private byte[] encry_RC4_string(String data, String key) {
        // Null data or a null key yields null.
        if (data != null && key != null) {
            return encry_RC4_byte(data, key);
        }
        return null;
    }

    //rc4初始化密钥和s盒
    private byte[] initKey(String aKey) {
        // Key scheduling: state is filled with 0..255 and then permuted with the key bytes taken
        // cyclically.
        byte[] b_key = aKey.getBytes();
        byte state[] = new byte[256];
        //初始化s盒，采用初始轮询填值法
        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }
        int index1 = 0;
        int index2 = 0;
        //如果b_key 的长度为0，则返回null
        if (b_key == null || b_key.length == 0) {
            return null;
        }
        //只有key 的长度不为0，才进行一循环打乱state[]
        for (int i = 0; i < 256; i++) {
            //index2 = ((b_key[index1]&0xff) + (state[i]&0xff) + index2)&0xff 为后面的
            //state[i],state[index2] >>交换值做准备
            index2 = ((b_key[index1] & 0xff) + (state[i] & 0xff) + index2) & 0xff;
            byte tmp = state[i];
            state[i] = state[index2];
            state[index2] = tmp;//交换state[i], state[index2]
            index1++;
            // Key bytes cycle, so a 3-byte key uses bytes 0, 1, 2, 0, 1, and so on across the 256
            // steps.
            index1 %= b_key.length;
        }
        return state;
    }

    //rc4核心算法
    private byte[] RC4Base(byte[] input, String mKkey) {
        int x = 0;
        int y = 0;
        // The schedule is rebuilt for each message, so every call starts the keystream from the
        // beginning. Running RC4Base twice with the same key restores the input.
        byte key[] = initKey(mKkey);
        int xorIndex;
        byte[] result = new byte[input.length];

        for (int i = 0; i < input.length; i++) {
            //索引x从1开始
            x = (x + 1) & 0xff;
            y = ((key[x] & 0xff) + y) & 0xff;
            byte tmp = key[x];
            key[x] = key[y];
            key[y] = tmp;//交换数组元素key[x], key[y]
            xorIndex = ((key[x] & 0xff) + (key[y] & 0xff)) & 0xff;
            // Each input byte is XORed with one keystream byte, and the result has the same length
            // as the input.
            result[i] = (byte) (input[i] ^ key[xorIndex]);
        }
        return result;
    }

    //rc4加密数据，结果转为BASE64字符串
    public String encryptRC4(String data, String key) {
        byte[] b_data = encry_RC4_string(data, key); //调用函数，得到的是字节数组
        BASE64Encoder base64Encoder = new BASE64Encoder();
        // The RC4 output bytes are returned as Base64 text.
        return base64Encoder.encode(b_data);
    }

    /**
     * Lazily created singleton that holds one NoHttp request queue and one download queue.
     */
    public static class CallServer {
        private RequestQueue queue;
        private DownloadQueue downloadQueue;
        private static CallServer instance;

        public static CallServer getInstance() {
            if (instance == null) synchronized (StatisticsUtils.CallServer.class) {
                if (instance == null) instance = new CallServer();
            }
            return instance;

        }

        private CallServer() {
            // This request queue runs up to 5 requests at a time.
            queue = NoHttp.newRequestQueue(5);
            downloadQueue = NoHttp.newDownloadQueue();
        }

        /**
         * 普通请求队列
         *
         * @param what     what.
         * @param request  请求对象
         * @param callback 结果回调对象。
         */
        public <T> void request(int what, Request<T> request, SimpleResponseListener<T> callback) {
            queue.add(what, request, callback);
        }

        /**
         * 下载请求队列
         *
         * @param what     what.
         * @param request  请求对象
         * @param callback 结果回调对象。
         */
        public void downloadRequest(int what, DownloadRequest request, DownloadListener callback) {
            downloadQueue.add(what, request, callback);
        }

        /**
         * 停止所有队列。
         */
        public void stop() {
            // Only the request queue is stopped. downloadQueue keeps running.
            queue.stop();
        }

        /**
         * 取消这个sign标记的所有请求。
         */
        public void cancelRequest(int cancelSign) {
            queue.cancelBySign(cancelSign);
        }
    }

}
