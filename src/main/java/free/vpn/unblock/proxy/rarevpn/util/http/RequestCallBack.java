package free.vpn.unblock.proxy.rarevpn.util.http;

/**
 * The answer to an FLHttp request: the decrypted body when its code is "0", else the message.
 */
public interface RequestCallBack {
    /**
     * what tells which request answered, so one callback can serve several requests.
     */
    void requestSuccess(int what, String content);

    void requestFailed(int what, String error);
}
