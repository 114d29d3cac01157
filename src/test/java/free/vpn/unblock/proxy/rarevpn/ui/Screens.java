package free.vpn.unblock.proxy.rarevpn.ui;

import org.robolectric.Robolectric;

import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.Host;

/** What the screen tests share: the app started to Home. */
final class Screens {
    private Screens() {
    }

    /** The launcher after the terms were accepted, with the server stand-in: Home, signed in. */
    static HomeActivity home() throws Exception {
        Host.startServer();
        Host.bindVpnService();
        SPUtil.putInt("key.has_accept_continue", 1);
        HomeActivity home = (HomeActivity) Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Host.until(() -> !SPUtil.getString("key.userId", "").isEmpty());
        return home;
    }
}
