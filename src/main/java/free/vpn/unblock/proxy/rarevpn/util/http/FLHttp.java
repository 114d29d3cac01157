/*
 * Sends one encrypted POST for an endpoint code and hands the decrypted JSON reply, or an error
 * message, to a RequestCallBack. The constructor looks up the URL model with HTTPUtils.getModel,
 * makes a per-call key from the hashCode of a random UUID, and stores the callback and the model
 * in two static maps under that key. The key is also the NoHttp what and cancel sign, so the one
 * static listener finds both entries from the what it receives. Entries are removed once the
 * callback is called. Build the instance, then call request(); with no model the constructor
 * itself reports the failure.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import free.vpn.unblock.proxy.rarevpn.util.common.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FLHttp {
    private final String TAG = "FLHttp";
    private URLModel model;

    private static Map<Integer, CallBackModel> callbackMap = new HashMap<>();
    private static Map<Integer, URLModel> modelMap = new HashMap<>();
    private String bodyContent = "";
    private String headKey;
    private int postKey;

    public FLHttp(int whatRequest, RequestCallBack callBack, URLParams... params) {
        model = HTTPUtils.getModel(whatRequest);

        headKey = UUID.randomUUID().toString();
        // Two calls can hash to the same key; if one is already registered, the check below keeps
        // the earlier callback and the new one is not stored.
        postKey = headKey.hashCode();

        if (!callbackMap.containsKey(postKey)) {
            CallBackModel callBackModel = new CallBackModel(callBack, whatRequest);
            callbackMap.put(postKey, callBackModel);
        }

        JSONObject body = null;
        try {
            // The common fields come first, then each URLParams is put over them, so a param named
            // like a base field, such as LANG, replaces it. A JSONException leaves bodyContent as
            // "".
            body = HTTPUtils.baseParams();
            if (params != null) {
                for (URLParams param : params) {
                    body.put(param.getKey(), param.getValue());
                }
            }
            bodyContent = Utils.encryptParams(body.toString());
        } catch (JSONException e) {
        }
        if (model != null) {
            modelMap.put(postKey, model);
        } else {
            // With no URL for this code the caller hears the failure here, and the entry is
            // dropped, so request() later finds nothing and just returns.
            if (callbackMap.containsKey(postKey)) {
                CallBackModel callBackModel = callbackMap.get(postKey);
                callBackModel.callBack.requestFailed(callBackModel.what, "1请求地址不存在");
                callbackMap.remove(postKey);
            }
        }
    }

    public void request() {
        if (model == null) {
            if (callbackMap.containsKey(postKey)) {
                CallBackModel callBackModel = callbackMap.get(postKey);
                callBackModel.callBack.requestFailed(callBackModel.what, "2请求地址不存在");
                callbackMap.remove(postKey);
            }
            return;
        }
        sendRequest();
    }

    private void sendRequest() {
        StringRequest nohttpRequest = new StringRequest(model.getUrl(), RequestMethod.POST);
        nohttpRequest.setConnectTimeout(model.getTimeout());
        nohttpRequest.setReadTimeout(model.getTimeout());
        nohttpRequest.setDefineRequestBody(bodyContent, "application/x-www-form-urlencoded");
        // postKey doubles as cancel sign and as what, which is how the static listener finds this
        // call's entries.
        nohttpRequest.setCancelSign(postKey);
        CallServer.getInstance().request(postKey, nohttpRequest, listener);
    }

    /**
     * One listener shared by all calls; it dispatches on what, the postKey, and ignores replies
     * whose model entry is already gone.
     */
    private static SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            URLModel model = modelMap.get(what);
            if (model == null) {
                return;
            }
            try {
                if (response.responseCode() == 200) { // 请求成功
                    if (callbackMap.containsKey(what)) {
                        // A reply that fails to decrypt becomes "", the JSONObject constructor
                        // then throws, and the catch reports a generic failure.
                        String resultStr = Utils.decryptParams(response.get());
                        JSONObject object = new JSONObject(resultStr);
                        if (object.getString("code").equals("0")) {
                            CallBackModel callBackModel = callbackMap.get(what);
                            // The entry is removed before requestSuccess runs, so if that callback
                            // throws, the catch below finds no callback and only drops the model.
                            callbackMap.remove(what);
                            callBackModel.callBack.requestSuccess(callBackModel.what, resultStr);
                        } else {
                            CallBackModel callBackModel = callbackMap.get(what);
                            callBackModel.callBack.requestFailed(callBackModel.what, object.getString("message"));
                            callbackMap.remove(what);
                        }
                        if (modelMap.containsKey(what)) {
                            modelMap.remove(what);
                        }
                    }
                } else {
                    synchronizedFailed(model, what);
                }
            } catch (Exception e) {
                e.printStackTrace();
                synchronizedFailed(model, what);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            URLModel model = modelMap.get(what);
            if (model == null) {
                return;
            }
            synchronizedFailed(model, what);
        }
    };

    /**
     * Reports a generic failure message and clears both entries for what; a second call for the
     * same key finds nothing and does nothing. No lock is taken.
     */
    public static void synchronizedFailed(URLModel model, int what) {
        if (callbackMap.containsKey(what)) {
            CallBackModel callBackModel = callbackMap.get(what);
            callBackModel.callBack.requestFailed(callBackModel.what, "接口请求失败");
            callbackMap.remove(what);
        }
        if (modelMap.containsKey(what)) {
            modelMap.remove(what);
        }
    }

    /**
     * Pairs the callback with the caller's endpoint code, which is what callbacks receive in place
     * of the hash key.
     */
    public static class CallBackModel {
        public RequestCallBack callBack;
        public int what;

        public CallBackModel(RequestCallBack callBack, int what) {
            this.callBack = callBack;
            this.what = what;
        }
    }
}
