// Stand-in for NoHttp's RequestMethod (see NoHttp.java).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    /**
     * Only GET and POST; NoHttp has more methods.
     */
    GET, POST
}
