/*
 * Both durations go through show, so its single null check covers both.
 */
package free.vpn.unblock.proxy.rarevpn.util.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts. A null context (a fragment already detached) shows nothing.
 */
public class T {
    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null) return;
        Toast.makeText(context, message, duration).show();
    }
}
