// Stand-in for NoHttp's RequestQueue (see com/yanzhenjie/nohttp/NoHttp.java): runs requests on its own
// threads and posts the listener calls to the main thread; cancelled or stopped requests call nothing.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class RequestQueue {
    private final ExecutorService pool;
    private final List<Request<?>> active = new CopyOnWriteArrayList<>();

    public RequestQueue(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * This stub accepts only a SimpleResponseListener; NoHttp's add takes the OnResponseListener
     * interface, which SimpleResponseListener implements.
     */
    public <T> void add(int what, Request<T> request, SimpleResponseListener<T> listener) {
        active.add(request);
        post(request, () -> listener.onStart(what));
        try {
            pool.execute(() -> {
                Response<T> response = request.execute(NoHttp.getRetry());
                active.remove(request);
                post(request, () -> {
                    if (response.getException() == null) listener.onSucceed(what, response);
                    else listener.onFailed(what, response);
                    listener.onFinish(what);
                });
            });
        } catch (RejectedExecutionException stopped) {
            request.canceled = true;
        }
    }

    private static void post(Request<?> request, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!request.canceled) call.run();
        });
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : active) {
            if (sign.equals(request.cancelSign)) request.canceled = true;
        }
    }

    public void stop() {
        pool.shutdownNow();
        for (Request<?> request : active) request.canceled = true;
    }
}
