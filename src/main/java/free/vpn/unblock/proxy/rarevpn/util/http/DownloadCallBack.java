/*
 * Result of FLHttpDownload: onFinish when files are current or unpacked, onError with a message
 * otherwise.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

public interface DownloadCallBack {
    void onFinish();
    void onError(String msg);
}
