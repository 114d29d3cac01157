// Stand-in for NoHttp's Response (see com/yanzhenjie/nohttp/NoHttp.java): the HTTP status and the parsed
// answer, or the exception when no answer came (status -1, get() null).
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final int code;
    private final T result;
    private final Exception exception;

    Response(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
