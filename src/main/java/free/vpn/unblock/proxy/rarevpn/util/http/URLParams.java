/*
 * Holds one key and value for a request body; each setter returns the same object, so a pair can
 * be built in one chained expression.
 */
package free.vpn.unblock.proxy.rarevpn.util.http;

/**
 * One extra field of an FLHttp request body.
 */
public class URLParams {
    private String key;
    private String value;

    public URLParams setKey(String key) {
        this.key = key;
        return this;
    }

    public URLParams setValue(String value) {
        this.value = value;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
