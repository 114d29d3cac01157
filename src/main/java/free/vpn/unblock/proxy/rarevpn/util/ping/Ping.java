package free.vpn.unblock.proxy.rarevpn.util.ping;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Times one echo of an address (InetAddress.isReachable: an ICMP echo where the system allows it,
 * else a TCP echo) and reports the time, or the failure, to its listener on the calling thread.
 */
public class Ping implements Runnable {
    private static final int TIMEOUT_MS = 1000;

    private final InetAddress dest;
    private final PingListener listener;

    public Ping(InetAddress dest, PingListener listener) {
        this.dest = dest;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Always 0: each run sends a single echo.
        int msgNumber = 0;
        try {
            long start = System.nanoTime();
            // Blocks for up to TIMEOUT_MS; a reply slower than that counts as a failure.
            if (dest.isReachable(TIMEOUT_MS)) {
                // Nanoseconds to milliseconds, truncated: 12,700,000 ns gives 12.
                listener.onPing((System.nanoTime() - start) / 1000000, msgNumber);
            } else {
                // No reply goes to the same failure callback as an I/O error.
                listener.onPingException(new IOException("No reply from " + dest.getHostAddress()), msgNumber);
            }
        } catch (IOException e) {
            listener.onPingException(e, msgNumber);
        }
    }

    public interface PingListener {
        void onPing(long timeMs, int msgNumber);

        void onPingException(Exception e, int msgNumber);
    }
}
