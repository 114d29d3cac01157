/*
 * Holds a single, lazily created pair of NoHttp queues: a request queue with five worker threads
 * and a download queue. Callers pass a what code that NoHttp hands back to their listener. FLHttp
 * uses its per-call key both as that code and as the cancel sign, so cancelRequest(key) reaches
 * FLHttp requests. stop halts only the request queue.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

public class CallServer {

    private static CallServer instance;

    private RequestQueue queue;

    private DownloadQueue downloadQueue;

    public static CallServer getInstance() {
        // The check repeats inside the lock so a thread that waited there does not create a second
        // instance.
        if(instance == null) {
            synchronized (CallServer.class) {
                if (instance == null) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    private CallServer() {
        queue = NoHttp.newRequestQueue(5);
        downloadQueue = NoHttp.newDownloadQueue();
    }

    public <T> void request(int what, Request<T> request, SimpleResponseListener<T> responseListener) {
        queue.add(what, request, responseListener);
    }

    public void downloadRequest(int what, DownloadRequest downloadRequest, DownloadListener downloadListener) {
        downloadQueue.add(what, downloadRequest, downloadListener);
    }
    public void stop(){
        queue.stop();
    }
    public void cancelRequest(int what){
        queue.cancelBySign(what);
    }
}
