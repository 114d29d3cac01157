// Stand-in for NoHttp's StringRequest (see com/yanzhenjie/nohttp/NoHttp.java): the answer as UTF-8 text.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {
    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(byte[] body) {
        // Always decodes as UTF-8 here; NoHttp's StringRequest takes the charset from the response
        // Content-Type.
        return new String(body, Charset.forName("UTF-8"));
    }
}
