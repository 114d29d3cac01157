// Stand-in for NoHttp's Request (see com/yanzhenjie/nohttp/NoHttp.java): one HTTP exchange on
// HttpURLConnection, tried again on failure as often as NoHttp.initialize asked.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private String body;
    private String contentType;
    Object cancelSign;
    volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setDefineRequestBody(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    protected abstract T parseResponse(byte[] body);

    Response<T> execute(int retry) {
        Exception error = null;
        for (int i = 0; i <= retry && !canceled; i++) {
            try {
                return perform();
            } catch (Exception e) {
                error = e;
            }
        }
        return new Response<>(-1, null, error);
    }

    /**
     * This stub sends only the body's Content-Type, with no cookies, cache, gzip decoding or
     * default headers; NoHttp's own connection adds all of these.
     */
    private Response<T> perform() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method.name());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response<>(code, parseResponse(readAll(in)), null);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            in.close();
        }
        return out.toByteArray();
    }
}
