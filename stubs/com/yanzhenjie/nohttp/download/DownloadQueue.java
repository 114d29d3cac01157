// Stand-in for NoHttp's DownloadQueue (see com/yanzhenjie/nohttp/NoHttp.java): downloads on its own threads
// into the folder and name of each request (through a .part file), reporting on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This stub offers only add; NoHttp's DownloadQueue also has cancelAll, cancelBySign and stop.
 */
public class DownloadQueue {
    private final ExecutorService pool;

    public DownloadQueue(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        pool.execute(() -> {
            File file = new File(request.fileFolder, request.fileName);
            try {
                if (file.exists() && !request.isDeleteOld) {
                    post(() -> listener.onFinish(what, file.getPath()));
                    return;
                }
                download(what, request, file, listener);
                post(() -> listener.onFinish(what, file.getPath()));
            } catch (Exception e) {
                post(() -> listener.onDownloadError(what, e));
            }
        });
    }

    private void download(int what, DownloadRequest request, File file, DownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method.name());
            if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
            long total = connection.getContentLength();
            // Here isResume is always false and rangeSize always 0, because nothing is resumed;
            // NoHttp reports true and the bytes already saved when it continues a range download.
            post(() -> listener.onStart(what, false, 0, total));
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            long count = 0, start = System.currentTimeMillis(), last = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    count += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && now - last >= 200) {
                        last = now;
                        int progress = (int) (count * 100 / total);
                        long fileCount = count, speed = count * 1000 / Math.max(1, now - start);
                        post(() -> listener.onProgress(what, progress, fileCount, speed));
                    }
                }
            }
            if (file.exists() && !file.delete() || !part.renameTo(file)) throw new IOException("cannot write " + file);
        } finally {
            connection.disconnect();
        }
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
