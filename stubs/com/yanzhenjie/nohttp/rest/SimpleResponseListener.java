// Stand-in for NoHttp's SimpleResponseListener (see com/yanzhenjie/nohttp/NoHttp.java): called on the main
// thread: onStart, then onSucceed (any HTTP answer) or onFailed (no answer), then onFinish.
package com.yanzhenjie.nohttp.rest;

public abstract class SimpleResponseListener<T> {
    public void onStart(int what) {
    }

    public void onSucceed(int what, Response<T> response) {
    }

    public void onFailed(int what, Response<T> response) {
    }

    public void onFinish(int what) {
    }
}
