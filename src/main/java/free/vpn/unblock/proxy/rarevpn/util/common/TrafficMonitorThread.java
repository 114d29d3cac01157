package free.vpn.unblock.proxy.rarevpn.util.common;

import android.net.TrafficStats;
import android.os.Process;

import free.vpn.unblock.proxy.rarevpn.model.TrafficMonitor;

/**
 * Once a second, stores in TrafficMonitor the bytes the app has sent and received since this
 * thread started; the v2ray engine runs in the app, so the tunnel's traffic counts as the app's.
 */
public class TrafficMonitorThread extends Thread {
    private final int uid = Process.myUid();
    /**
     * The baseline is taken when the thread is constructed, not when it starts: tx 5,000 then and
     * 8,000 a second later stores 3,000.
     */
    private final long txStart = bytes(TrafficStats.getUidTxBytes(uid));
    private final long rxStart = bytes(TrafficStats.getUidRxBytes(uid));
    private volatile boolean running = true;

    public TrafficMonitorThread() {
        super("TrafficMonitorThread");
        // A daemon thread, so it never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (running) {
            TrafficMonitor.update(bytes(TrafficStats.getUidTxBytes(uid)) - txStart,
                    bytes(TrafficStats.getUidRxBytes(uid)) - rxStart);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the thread at once; otherwise the cleared
                // flag ends the loop.
                return;
            }
        }
    }

    public void stopThread() {
        running = false;
        interrupt();
    }

    /** TrafficStats gives UNSUPPORTED (-1) where the counters are not kept. */
    private static long bytes(long count) {
        // An unsupported counter reads 0 both at the start and later, so the stored totals stay 0
        // instead of going negative.
        return count == TrafficStats.UNSUPPORTED ? 0 : count;
    }
}
