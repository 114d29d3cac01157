package free.vpn.unblock.proxy.rarevpn.util.common;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;
import free.vpn.unblock.proxy.rarevpn.service.MyPackFlow;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import v2ray.Instance;

/**
 * Runs the tunnel: starts the v2ray engine with the config, hands it every packet read from the
 * tun descriptor (the engine writes its packets back through MyPackFlow) and reports the
 * service state: 1 starting, 2 connected, 4 stopped.
 */
public class LWVPNThread extends Thread {
    private final String TAG = "LWVPNThread";
    private final LWVpnService service;
    private final ParcelFileDescriptor tun;
    private final String config;
    private Instance instance;
    private volatile boolean running = true;

    /**
     * A null instance is created here, on the tun descriptor; a null descriptor (establish
     * failed) only reports the stop.
     */
    public LWVPNThread(LWVpnService service, ParcelFileDescriptor tun, Instance instance, String config) {
        super("LWVPNThread");
        this.service = service;
        this.tun = tun;
        this.instance = instance;
        this.config = config;
    }

    @Override
    public void run() {
        // Reported before anything else, so even a null descriptor reports 1 and then 4.
        service.changeState(1);
        if (tun == null) {
            Log.e(TAG, "no tun interface");
            service.changeState(4);
            return;
        }
        try {
            FileChannel in = new FileInputStream(tun.getFileDescriptor()).getChannel();
            if (instance == null) {
                // The engine writes its packets through MyPackFlow to the same descriptor this
                // thread reads from.
                instance = new Instance(config, new MyPackFlow(new FileOutputStream(tun.getFileDescriptor())));
            }
            instance.start();
            // Shares the lock with stopTunnel, so 2 can never follow a 4 from a stop that came
            // during start.
            synchronized (this) {
                // A stop that came during the start has already reported 4.
                if (running) service.changeState(2);
            }
            // One buffer, reused for every read.
            ByteBuffer packet = ByteBuffer.allocate(1501);
            while (running) {
                packet.clear();
                int length = in.read(packet);
                if (length > 0) {
                    // Copied because the next read overwrites the buffer; a 60-byte read gives a
                    // 60-byte array.
                    instance.inputPacket(Arrays.copyOf(packet.array(), length));
                } else {
                    // The tun descriptor does not block: nothing to read yet.
                    Thread.sleep(20);
                }
            }
        } catch (Exception e) {
            // Also how a stop ends a blocked read: interrupting the thread closes the channel.
            if (running) Log.e(TAG, "tunnel stopped", e);
        } finally {
            // Runs on every way out of the loop; with stopThread also calling it, state 4 can be
            // reported more than once.
            stopTunnel();
        }
    }

    /**
     * Stops the engine and the packet loop, closes the tun descriptor and reports the stop.
     */
    public void stopThread() {
        // Cleared before the interrupt, so the exception the interrupt causes is not logged as a
        // failure.
        running = false;
        // Ends a read that is blocked in the channel.
        interrupt();
        stopTunnel();
    }

    /**
     * Synchronized with the start check in run, so the two cannot interleave.
     */
    private synchronized void stopTunnel() {
        running = false;
        // The instance is still null when a stop comes before run created it.
        if (instance != null) instance.stop();
        if (tun != null) {
            try {
                tun.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        service.changeState(4);
    }
}
