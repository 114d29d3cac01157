package free.vpn.unblock.proxy.rarevpn.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.Supplier;

import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.Host;

/** What the screen tests share: the app started to Home, waiting for answers, finding a text. */
final class Screens {
    private Screens() {
    }

    /** The launcher after the terms were accepted, with the server stand-in: Home, signed in. */
    static HomeActivity home() throws Exception {
        Host.startServer();
        Host.bindVpnService();
        SPUtil.putInt("key.has_accept_continue", 1);
        HomeActivity home = (HomeActivity) Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        until(() -> !SPUtil.getString("key.userId", "").isEmpty());
        return home;
    }

    /** Runs the main looper until the check holds (10 s at most). */
    static void until(Supplier<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!check.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The shown TextView under view whose text is text, else null. */
    static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
