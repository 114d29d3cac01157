package free.vpn.unblock.proxy.rarevpn.util.http;

/**
 * Where an FLHttp request goes: the url and timeout (ms) HTTPUtils found for its what.
 */
public class URLModel {
    /**
     * In milliseconds; 0 until it is set.
     */
    private int timeout;
    private int whatRequest;
    /**
     * null until it is set.
     */
    private String url;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getWhatRequest() {
        return whatRequest;
    }

    public void setWhatRequest(int whatRequest) {
        this.whatRequest = whatRequest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
