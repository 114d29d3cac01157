package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.VpnService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Set;

import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;

/** What Android does for the app and Robolectric does not: the start and the tests share it. */
public final class Host {
    /**
     * Identity set of permission requests already answered: getLastRequestedPermission keeps
     * giving the same request object, and add returns false for it, so each request is allowed
     * once.
     */
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The screens opened so far, the newest last: the back stack. */
    private static final Deque<Activity> screens = new ArrayDeque<>();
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
     * Runs the main looper in step with real time, draws the window as each frame would, opens each
     * screen the app starts, goes back to the screen below one that closes, and answers the
     * permission and VPN consent prompts with "allow", until 2 s pass quietly.
     */
    public static Activity follow(Activity activity) throws Exception {
        Activity current = activity;
        // quiet counts 100 ms rounds in a row in which no screen opened or came back; 20 rounds
        // make the 2 s.
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View window = current.getWindow().getDecorView();
            // Drawing into a bitmap of the window's size runs the views' draw code, which idling
            // the looper alone does not.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            Thread.sleep(100);
            // Removing and then adding keeps one entry per activity and puts the shown one last.
            screens.remove(current);
            screens.add(current);
            // After this, if current is closing, the last entry is the screen below it.
            screens.removeIf(Activity::isFinishing);
            if (current.isFinishing() && !screens.isEmpty()) {
                current = screens.getLast();
                // Pausing and then resuming makes the screen below run its onResume code again, as
                // on coming back to the front.
                new Instrumentation().callActivityOnPause(current);
                new Instrumentation().callActivityOnResume(current);
                System.out.println("back to " + current.getLocalClassName());
                quiet = 0;
                continue;
            }
            ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                System.out.println("permission asked: allowed " + String.join(",", request.requestedPermissions));
                shadowOf(current.getApplication()).grantPermissions(request.requestedPermissions);
                // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every permission reads as granted.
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
            // An implicit intent or one for another package is not a screen of this app; of these,
            // only the VPN consent is answered.
            if (component == null || !component.getPackageName().equals(current.getPackageName())) {
                ShadowActivity.IntentForResult asked = shadowOf(current).getNextStartedActivityForResult();
                Intent consent = VpnService.prepare(current);
                if (asked != null && consent != null && next.filterEquals(consent)) {
                    System.out.println("VPN consent: allowed");
                    // With a null prepare result, later VpnService.prepare calls give null, as
                    // after consent.
                    ShadowVpnService.setPrepareResult(null);
                    shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK, null);
                } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    System.out.println("opens outside the app: " + next);
                }
                continue;
            }
            // setup takes the new screen through create, start and resume with the intent that
            // started it.
            current = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("opened " + component.getShortClassName());
        }
        return current;
    }

    /** A condition the tests wait for. */
    public interface Check<T> {
        T get() throws Exception;
    }

    /** Runs the main looper in step with real time until the check gives neither null nor false (10 s at most). */
    public static <T> T until(Check<T> check) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = check.get();
            // Any value other than null or Boolean.FALSE ends the wait, so a check may return the
            // view it found.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** The shown TextView under view whose text is the given one, or null. */
    public static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, and its children are not searched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        // Children are searched depth-first in order, so the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
