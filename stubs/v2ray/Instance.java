// Stand-in for the v2ray Android engine's Instance (v2ray), which is not served here: a plain engine
// that checks its config (JSON with at least one outbound that names a protocol) and moves no real
// traffic: packets given to inputPacket are dropped, nothing is written to the PacketFlow.
package v2ray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Instance {
    private final String config;
    private volatile boolean running;

    public Instance(String config, PacketFlow flow) {
        this.config = config;
    }

    /** Checks the config and starts; throws when the config is not usable, e.g. no outbounds. */
    public synchronized void start() throws Exception {
        if (running) return;
        try {
            JSONArray outbounds = new JSONObject(config).getJSONArray("outbounds");
            if (outbounds.length() == 0) throw new IllegalArgumentException("config has no outbounds");
            for (int i = 0; i < outbounds.length(); i++) outbounds.getJSONObject(i).getString("protocol");
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad v2ray config: " + e.getMessage(), e);
        }
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }

    /** One packet read from the tun device; this engine drops it. */
    public void inputPacket(byte[] packet) {
    }
}
