package free.vpn.unblock.proxy.rarevpn.util.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A named queue of delayed work for the main thread.
 */
public class DispatchQueue {
    private final String name;
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DispatchQueue(String name) {
        this.name = name;
    }

    /**
     * Runs the runnable on the main thread after delay ms.
     */
    public void postMainRunnable(Runnable runnable, long delay) {
        // A delay of zero or less runs the work at the next turn of the main loop.
        handler.postDelayed(runnable, delay);
    }
}
