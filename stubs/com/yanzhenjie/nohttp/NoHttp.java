// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served here: the members this app calls,
// a small working HTTP client on HttpURLConnection whose answers arrive on the main thread.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static volatile int retry;

    public static void initialize(Context context) {
        initialize(InitializationConfig.newBuilder(context).build());
    }

    public static void initialize(InitializationConfig config) {
        retry = config.retry;
    }

    /** How many times a failed request is tried again, as set by the last initialize. */
    public static int getRetry() {
        return retry;
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(3);
    }
}
