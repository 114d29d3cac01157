package free.vpn.unblock.proxy.rarevpn;

import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;

/**
 * This is static state, shared by every screen and lost when the process ends.
 */
public class AppConfig {
    /**
     * The region chosen on a line screen or restored from the saved key.line_group_id; null until
     * one is chosen.
     */
    public static ParentLineModel selectLine;
}
