package free.vpn.unblock.proxy.rarevpn.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the v2ray JSON config for one server: a vmess outbound to it, used for everything the
 * routing does not send direct. Type 2 (smart) sends private and China addresses direct; type 3
 * (all) sends all traffic through the server.
 */
public class V2rayConfig {
    private static final int TYPE_SMART = 2;
    private static final int TYPE_ALL = 3;

    /**
     * Returns the config text, or "" if building the JSON fails. Any type other than 2 adds no
     * rule, so it routes like 3.
     */
    public String create(String ip, int port, String uuid, int alterId, int type) {
        try {
            JSONObject user = new JSONObject()
                    .put("id", uuid)
                    .put("alterId", alterId)
                    .put("security", "auto");
            JSONObject server = new JSONObject()
                    .put("address", ip)
                    .put("port", port)
                    .put("users", new JSONArray().put(user));
            JSONObject proxy = new JSONObject()
                    .put("tag", "proxy")
                    .put("protocol", "vmess")
                    .put("settings", new JSONObject().put("vnext", new JSONArray().put(server)))
                    .put("streamSettings", new JSONObject().put("network", "tcp"));
            // The freedom outbound sends traffic straight out. Its tag must match the outboundTag
            // of the smart rule.
            JSONObject direct = new JSONObject()
                    .put("tag", "direct")
                    .put("protocol", "freedom")
                    .put("settings", new JSONObject());

            JSONArray rules = new JSONArray();
            // Only the smart type gets a rule; its ip list sends private and China addresses to
            // the direct outbound.
            if (type == TYPE_SMART) {
                rules.put(new JSONObject()
                        .put("type", "field")
                        .put("ip", new JSONArray().put("geoip:private").put("geoip:cn"))
                        .put("outboundTag", "direct"));
            }
            // With IPIfNonMatch, a domain that matches no rule is resolved and tried again against
            // the ip rules. In smart mode, a name resolving to a private or China address
            // therefore also goes direct.
            JSONObject routing = new JSONObject()
                    .put("domainStrategy", "IPIfNonMatch")
                    .put("rules", rules);

            // The first outbound is v2ray's default, so whatever no rule matches goes to the server.
            return new JSONObject()
                    .put("log", new JSONObject().put("loglevel", "warning"))
                    .put("dns", new JSONObject().put("servers", new JSONArray().put("8.8.8.8").put("1.1.1.1")))
                    .put("outbounds", new JSONArray().put(proxy).put(direct))
                    .put("routing", routing)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
