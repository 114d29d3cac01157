/*
 * Maps endpoint codes to URLModel objects, builds the common fields of every request body, and
 * hashes device ids. Codes below 1000 all go to one fixed path on the server base saved under
 * key.server, with an 8 second timeout. Higher codes are looked up by name in the JSON saved under
 * key.urls. A missing entry or unparseable JSON gives a null model, which FLHttp reports as a
 * failed request.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.common.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPUtils {
    public static URLModel getModel(int whatRequest) {
        return createURLModel(whatRequest);
    }

    private static URLModel createBaseModel(int whatRequest) {
        URLModel model = new URLModel();
        model.setTimeout(8000);
        model.setWhatRequest(whatRequest);
        model.setUrl(SPUtil.getString("key.server", "https://api.example") + "/a/config/api_url_.php");
        return model;
    }

    private static URLModel createURLModel(int whatRequest) {
        // Every code under 1000, e.g. 5, gets the same base URL; only whatRequest differs.
        if (whatRequest < 1000) {
            return createBaseModel(whatRequest);
        }
        String urlsStr = SPUtil.getString("key.urls", "");
        URLModel model = null;
        try {
            JSONObject object = new JSONObject(urlsStr);
            String key = getKeyByWhat(whatRequest);
            if (object.has(key)) {
                JSONObject urlObj = object.getJSONObject(key);
                model = new URLModel();
                // The entry's timeout is seconds held as a string, so {"timeout":"10"} gives 10000
                // ms.
                model.setTimeout(Integer.parseInt(urlObj.getString("timeout")) * 1000);
                model.setWhatRequest(whatRequest);
                model.setUrl(urlObj.getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Shared fields for every request body; FLHttp adds its params on top. TOKEN and LANG come
     * from SPUtil, and a JSONException returns null.
     */
    public static JSONObject baseParams() {
        try {
            PackageInfo pi = Utils.getPackageInfo();
            JSONObject obj = new JSONObject();
            obj.put("SYSTEMID", "2");
            obj.put("BRANDID", 18);
            obj.put("CHANNELID", "HMS-Global");
            obj.put("TOKEN", SPUtil.getString("key.token"));
            // versionCode read from Utils.getPackageInfo().
            obj.put("appversion", pi.versionCode);
            obj.put("sysversion", Build.VERSION.RELEASE);
            obj.put("device", Build.MODEL);
            obj.put("equipmentid", getUniqueId(AppLoader.applicationContext));
            obj.put("LANG", SPUtil.getString("key.language", "CN").toLowerCase());
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID and Build.SERIAL joined, then hashed to 32 hex characters; without MD5 the
        // raw joined text is used.
        String id = androidId + Build.SERIAL;
        try {
            return toMD5(id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return id;
        }
    }

    /**
     * Same lowercase hex as md5 below, but hashes the default-charset bytes and passes
     * NoSuchAlgorithmException to the caller.
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //返回整个结果
        return sb.toString();
    }

    /**
     * Hashes the UTF-8 bytes and wraps the checked exceptions as RuntimeException. Each byte
     * becomes two hex digits, e.g. 0x05 gives "05" and 0xAB gives "ab", for 32 characters.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Gives the name of a code's entry inside the key.urls JSON. 1003 and 1014 share one entry,
     * and codes not listed give "".
     */
    private static String getKeyByWhat(int whatRequest) {
        String key = "";
        switch (whatRequest) {
            case 1012:
                key = "free_login";
                break;
            case 1002:
                key = "line";
                break;
            case 1003:
            case 1014:
                key = "lang_package";
                break;
            case 1013:
                key = "ip_info";
                break;
            case 1005:
                key = "update_app";
                break;
            case 1004:
                key = "lang";
                break;
        }
        return key;
    }

}
