package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;

/** What Android does for the app and Robolectric does not: the start and the tests share it. */
public final class Host {
    private Host() {
    }

    /** Starts the server stand-in and points the app's server setting at it. */
    public static String startServer() throws Exception {
        return server.AppServer.startForApp();
    }

    /** Android creates LWVpnService when the app binds it: hand the app the service's binder. */
    public static LWVpnService bindVpnService() {
        Application app = ApplicationProvider.getApplicationContext();
        LWVpnService service = Robolectric.setupService(LWVpnService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LWVpnService.class),
                service.onBind(new Intent("free.vpn.unblock.proxy.rarevpn.SERVICE")));
        return service;
    }

    /** Runs the main looper in step with real time and opens each screen the app starts, until 2 s pass quietly. */
    public static Activity follow(Activity activity) throws Exception {
        Activity current = activity;
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                quiet++;
                continue;
            }
            quiet = 0;
            ComponentName component = next.getComponent();
            if (component == null || !component.getPackageName().equals(current.getPackageName())) {
                ShadowActivity.IntentForResult asked = shadowOf(current).getNextStartedActivityForResult();
                Intent consent = VpnService.prepare(current);
                if (asked != null && consent != null && next.filterEquals(consent)) {
                    System.out.println("VPN consent: allowed");
                    ShadowVpnService.setPrepareResult(null);
                    shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK, null);
                } else {
                    System.out.println("opens outside the app: " + next);
                }
                continue;
            }
            current = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("opened " + component.getShortClassName());
        }
        return current;
    }
}
