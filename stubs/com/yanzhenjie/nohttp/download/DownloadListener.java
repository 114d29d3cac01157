// Stand-in for NoHttp's DownloadListener (see com/yanzhenjie/nohttp/NoHttp.java): called on the main thread.
package com.yanzhenjie.nohttp.download;

public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    void onStart(int what, boolean isResume, long rangeSize, long allCount);

    void onProgress(int what, int progress, long fileCount, long speed);

    /**
     * There is no onCancel, unlike NoHttp's listener.
     */
    void onFinish(int what, String filePath);
}
