package free.vpn.unblock.proxy.rarevpn.util.common;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open screens, oldest first; BaseActivity adds each in onCreate and removes it in
 * onDestroy.
 */
public class ActivityStack {
    /**
     * Static, so it lives as long as the process and keeps every activity that is never removed
     * reachable.
     */
    private static final Stack<Activity> activities = new Stack<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        // Removes the first equal entry; removing an activity that is not held does nothing.
        activities.remove(activity);
    }
}
