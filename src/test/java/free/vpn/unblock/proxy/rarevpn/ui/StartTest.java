package free.vpn.unblock.proxy.rarevpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.Host;

/** J1: the launcher stores the URL config; the first start asks for consent, later ones go Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentAndLaterStartsGoHome() throws Exception {
        Host.startServer();
        Host.bindVpnService();
        Activity first = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(first instanceof PrivacyActivity);
        assertTrue(new JSONObject(SPUtil.getString("key.urls")).getJSONObject("free_login").has("url"));

        Host.find(first.getWindow().getDecorView(), "Accept").performClick();
        assertEquals(1, SPUtil.getInt("key.has_accept_continue", 0));
        assertTrue(first.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Activity later = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(later instanceof HomeActivity);
    }
}
