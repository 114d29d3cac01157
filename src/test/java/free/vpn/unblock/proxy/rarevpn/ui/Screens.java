package free.vpn.unblock.proxy.rarevpn.ui;

import free.vpn.unblock.proxy.rarevpn.HomeJobsTest;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.Host;

/** What the screen tests share: the app started to Home. */
final class Screens {
    private Screens() {
    }

    /** The launcher after the terms were accepted, with the server stand-in: Home, signed in. */
    static HomeActivity home() throws Exception {
        HomeActivity home = HomeJobsTest.startApp(null).get();
        // Home counts as signed in only once a non-empty key.userId is stored.
        Host.until(() -> !SPUtil.getString("key.userId", "").isEmpty());
        return home;
    }
}
