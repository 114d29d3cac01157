package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;

/** What Android does for the app and Robolectric does not: the start and the tests share it. */
public final class Host {
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private Host() {
    }

    /** Starts the server stand-in and points the app's server setting at it. */
    public static String startServer() throws Exception {
        return server.AppServer.startForApp();
    }

    /** Android creates LWVpnService when the app binds it: hand the app the service's binder. */
    public static LWVpnService bindVpnService() {
        Application app = RuntimeEnvironment.getApplication();
        LWVpnService service = Robolectric.setupService(LWVpnService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LWVpnService.class),
                service.onBind(new Intent("free.vpn.unblock.proxy.rarevpn.SERVICE")));
        return service;
    }

    /**
     * Runs the main looper in step with real time, opens each screen the app starts and answers
     * the permission and VPN consent prompts with "allow", until 2 s pass quietly.
     */
    public static Activity follow(Activity activity) throws Exception {
        Activity current = activity;
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                System.out.println("permission asked: allowed " + String.join(",", request.requestedPermissions));
                shadowOf(current.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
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
