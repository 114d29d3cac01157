package free.vpn.unblock.proxy.rarevpn.model;

import android.os.SystemClock;

/**
 * Traffic of the running tunnel: totals in bytes since the tunnel came up (written by
 * TrafficMonitorThread) and the rates in bytes per second that updateRate derives from them.
 */
public class TrafficMonitor {
    public static long txRate;
    public static long rxRate;
    public static long txTotal;
    public static long rxTotal;

    private static long txLast;
    private static long rxLast;
    /**
     * Set when the class loads, so the first rate spans the time since then unless reset runs
     * first.
     */
    private static long timestampLast = SystemClock.elapsedRealtime();
    /**
     * Starts true so the first updateRate computes rates even before any update call.
     */
    private static boolean dirty = true;

    /**
     * Derives the rates from what the totals grew since the last call. With no growth the rates
     * fall to 0. Returns true when the rates were recomputed from new totals or fell to 0, so the
     * caller only reports changes.
     */
    public static synchronized boolean updateRate() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - timestampLast;
        boolean updated = false;
        // Two calls in the same millisecond give a delta of 0. That skips the division and keeps
        // timestampLast, so the next call covers the whole gap.
        if (delta > 0) {
            if (dirty) {
                // Multiplying before dividing keeps intervals under a second exact, e.g. 5000 new
                // bytes over 2000 ms give 5000 * 1000 / 2000 = 2500 B/s.
                txRate = (txTotal - txLast) * 1000 / delta;
                rxRate = (rxTotal - rxLast) * 1000 / delta;
                txLast = txTotal;
                rxLast = rxTotal;
                dirty = false;
                updated = true;
            } else if (txRate != 0 || rxRate != 0) {
                txRate = 0;
                rxRate = 0;
                updated = true;
            }
            timestampLast = now;
        }
        return updated;
    }

    /**
     * Stores new totals; a change marks the rates for recomputing.
     */
    public static synchronized void update(long tx, long rx) {
        if (txTotal != tx) {
            txTotal = tx;
            dirty = true;
        }
        if (rxTotal != rx) {
            rxTotal = rx;
            dirty = true;
        }
    }

    /**
     * Zeroes the totals and restarts the interval clock. Dirty is set, so the next updateRate
     * reports the zero rates as a change.
     */
    public static synchronized void reset() {
        txRate = 0;
        rxRate = 0;
        txTotal = 0;
        rxTotal = 0;
        txLast = 0;
        rxLast = 0;
        timestampLast = SystemClock.elapsedRealtime();
        dirty = true;
    }
}
