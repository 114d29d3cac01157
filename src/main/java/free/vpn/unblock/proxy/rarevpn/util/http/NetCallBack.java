/*
 * Listener given a request's what code with either its result text or the failed response.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 处理网络的接口
 */
public interface NetCallBack {
    void onSucceed(int what, String result);

    void onFailed(int what, Response<String> response);
}
