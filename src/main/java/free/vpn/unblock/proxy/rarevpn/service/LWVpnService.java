/*
 * Runs a VPN tunnel as an Android VpnService: a bound client calls start or stop through the
 * ILWService binder, and start passes the profile's config to a worker thread. That thread runs
 * setup, which builds the interface and launches an LWVPNThread and a TrafficMonitorThread. Stop
 * requests also arrive as broadcasts to a receiver registered in onCreate, and revoke or low
 * memory tear the tunnel down too. Registered ILWCallback clients get state changes and, while at
 * least one is registered, a traffic push every second driven by a Timer. The profile, vpnThread
 * and monitor thread are shared state guarded by the service's monitor in startV2ray, stopV2ray
 * and the worker's setup call.
 */
package free.vpn.unblock.proxy.rarevpn.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.ILWCallback;
import free.vpn.unblock.proxy.rarevpn.ILWService;
import free.vpn.unblock.proxy.rarevpn.LWProfile;
import free.vpn.unblock.proxy.rarevpn.model.TrafficMonitor;
import free.vpn.unblock.proxy.rarevpn.util.common.LWVPNThread;
import free.vpn.unblock.proxy.rarevpn.util.common.TrafficMonitorThread;
import free.vpn.unblock.proxy.rarevpn.util.common.Utils;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import v2ray.Instance;

public class LWVpnService extends VpnService implements Runnable {
    public final static int NOTIFICATION_PENDING_INTENT_CONTENT = 0;
    public final static int NOTIFICATION_PENDING_INTENT_STOP_V2RAY = 1;

    public final static int NOTIFICATION_ID = 1;

    private ParcelFileDescriptor mInterface;
    private ReceiveMessageHandler msgReceiver = null;
    private LWNotification notification;
    public Instance v2rayInstance;
    private int callbacksCount;
    private final String TAG = "XMVpnService";

    /**
     * Read on binder threads and written on the main thread by changeState, hence volatile; it
     * holds 4 until changeState posts another value.
     */
    private volatile int state = 4;

    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder mBuilder = null;
    /**
     * Sized one byte above the 1500 MTU set in setup.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(1501);
    public LWVPNThread vpnThread = null;
    private TrafficMonitorThread trafficMonitorThread = null;
    private Timer timer = null;

    @Override
    public void run() {

    }

    public void onCreate() {
        super.onCreate();

        // The receiver holds only a soft reference to the service, so onReceive checks for null
        // before stopping.
        msgReceiver = new ReceiveMessageHandler(this);

        try {
            IntentFilter filter = new IntentFilter("free.vpn.unblock.proxy.rarevpn.action.service");
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction("free.vpn.unblock.proxy.rarevpn.action.start");
            filter.addAction("free.vpn.unblock.proxy.rarevpn.action.stop");

            // Not exported, so only this app's broadcasts reach it; a registration failure is
            // printed and the service runs without broadcast control.
            ContextCompat.registerReceiver(this, msgReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Profile of the start that is pending or running; startV2ray sets it, stopV2ray clears it,
     * and the worker compares by identity to see whether its start is still current.
     */
    private LWProfile profile;

    /**
     * The config is applied on a worker thread because setup establishes the interface and starts
     * threads; an empty config only shows a toast. A tunnel from an earlier start is stopped first,
     * and a stop or a later start before the worker's setup leaves this start undone.
     */
    private synchronized void startV2ray(LWProfile profile) {

        // stopV2ray clears profile, so it must run before the new profile is stored on the next
        // line.
        if (vpnThread != null) stopV2ray();
        this.profile = profile;
        new Thread(() -> {
            if (profile.getConfig().length() > 0) {
                synchronized (this) {
                    // Holding the monitor keeps setup from overlapping startV2ray or stopV2ray; a
                    // stop sets profile to null and a newer start replaces it, so either fails
                    // this identity test.
                    if (this.profile == profile) setup(profile.getConfig());
                }
            } else {
                Utils.toast("配置文件错误");
            }
        }).start();
    }

    /**
     * Teardown order: clear the profile so a pending worker skips setup, stop the VPN thread, drop
     * the notification, zero the traffic counters, stop the monitor thread, then stop the service.
     * With nothing running, it only resets state and calls stopSelf.
     */
    private synchronized void stopV2ray() {

        profile = null;
        if (vpnThread != null) {
            vpnThread.stopThread();
            vpnThread = null;
        }
        cancelNotification();
        TrafficMonitor.reset();
        if (trafficMonitorThread != null) {
            trafficMonitorThread.stopThread();
            trafficMonitorThread = null;
        }
        stopSelf();
    }

    private class ReceiveMessageHandler extends BroadcastReceiver {
        private SoftReference<LWVpnService> mReference;

        public ReceiveMessageHandler(LWVpnService service) {
            mReference = new SoftReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LWVpnService service = mReference.get();
            // A missing key reads as 0 and matches no case; only key 4 acts, by stopping the
            // tunnel.
            int key = intent.getIntExtra("key", 0);
            switch (key) {
                case 1:
                    // register client: nothing to do
                    break;
                case 2:
                    Log.d("free.vpn.unblock.proxy.rarevpn", "MSG_UNREGISTER_CLIENT");
                    break;
                case 3:
                    Log.d("free.vpn.unblock.proxy.rarevpn", "MSG_STATE_START");
                    break;
                case 4:
                    Log.e("service", "MSG_STATE_STOP ");
                    if (service != null)
                        service.stopV2ray();
                    break;
            }
            // This switch runs regardless of the key switch, so key 4 together with the stop
            // action calls stopV2ray twice; the second call finds vpnThread already null. An
            // intent with no action throws NullPointerException here.
            switch (Objects.requireNonNull(intent.getAction())) {
                case Intent.ACTION_SCREEN_OFF:
                    Log.d("free.vpn.unblock.proxy.rarevpn", "SCREEN_OFF, stop querying stats");
                    break;
                case "free.vpn.unblock.proxy.rarevpn.action.stop":
                    Log.e(TAG, "BROADCAST_ACTION_V2RAY_STOP stopV2ray");
                    if (service != null) service.stopV2ray();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    Log.d("free.vpn.unblock.proxy.rarevpn", "SCREEN_ON, start querying stats");
                    break;
            }
        }
    }

    private RemoteCallbackList<ILWCallback> callbacks = new RemoteCallbackList<>();

    /**
     * AIDL stub returned by onBind for the app's own SERVICE action; its methods run on binder
     * threads, so start and stop rely on the synchronized startV2ray and stopV2ray.
     */
    public final ILWService binder = new ILWService.Stub() {
        @Override
        public int getState() {
            return state;
        }

        @Override
        public void start(LWProfile profile) {
            startV2ray(profile);
        }

        @Override
        public void stop() {
            stopV2ray();
        }

        @Override
        public synchronized void registerCallback(ILWCallback cb) throws RemoteException {
            if (cb == null) return;
            // register returns false for a callback that is already registered, so a duplicate
            // does not raise the count.
            if (callbacks.register(cb)) {
                callbacksCount += 1;
                // The first registration starts a daemon Timer that fires after one second and
                // then every second, and pushes rates only when updateRate reports a change.
                if (callbacksCount != 0 && timer == null) {
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if (TrafficMonitor.updateRate()) {
                                updateTrafficRate();
                            }
                        }
                    };
                    timer = new Timer(true);
                    timer.schedule(task, 1000, 1000);

                }
                // The new client gets a snapshot at once instead of waiting for the timer.
                TrafficMonitor.updateRate();
                cb.trafficUpdated(TrafficMonitor.txRate, TrafficMonitor.rxRate,
                        TrafficMonitor.txTotal, TrafficMonitor.rxTotal);

            }
        }

        @Override
        public synchronized void unregisterCallback(ILWCallback cb) {
            if (cb == null) return;
            if (callbacks.unregister(cb)) {
                callbacksCount -= 1;
                if (callbacksCount == 0 && timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        }


    };

    /**
     * Called from the timer thread; it copies the four counters and broadcasts them from the
     * application handler.
     */
    public void updateTrafficRate() {
        AppLoader.applicationHandler.post(() -> {

            long txRate = TrafficMonitor.txRate;
            long rxRate = TrafficMonitor.rxRate;
            long txTotal = TrafficMonitor.txTotal;
            long rxTotal = TrafficMonitor.rxTotal;

            // beginBroadcast snapshots the registered callbacks, and finishBroadcast must follow
            // before another broadcast can begin; a failing callback is printed and the rest still
            // get the update.
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                try {
                    callbacks.getBroadcastItem(i).trafficUpdated(txRate, rxRate, txTotal, rxTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        });
    }

    /**
     * Posted to the main thread so the comparison and the write happen there in order; callbacks
     * hear only real changes, with an empty message, and the field is assigned either way.
     */
    public void changeState(int state) {
        new Handler(getMainLooper()).post(() -> {
            if (this.state != state) {
                int n = callbacks.beginBroadcast();

                for (int i = 0; i < n; i++) {
                    try {
                        callbacks.getBroadcastItem(i).stateChanged(state, "");
                    } catch (Exception ignored) {
                    }
                }
                callbacks.finishBroadcast();
            }
            this.state = state;

        });
    }

    /**
     * The system VpnService action gets the platform binder, the app's SERVICE action gets the
     * ILWService stub, and any other action gets null, which refuses the bind.
     */
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        if ("android.net.VpnService".equals(action))
            return super.onBind(intent);
        if ("free.vpn.unblock.proxy.rarevpn.SERVICE".equals(action))
            return (IBinder) this.binder;
        return null;
    }


    public int getState() {

        return state;
    }

    public void onRevoke() {
        stopV2ray();
        super.onRevoke();
    }

    @Override
    public void onLowMemory() {
        stopV2ray();
        super.onLowMemory();
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed; the intent is ignored,
     * because tunnels start only through the binder.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
        cancelNotification();
    }

    public void setup(String config) {
        // prepare returns an intent while the user has not granted VPN consent to this app; setup
        // then builds nothing and leaves threads and state as they were.
        Intent prepareIntent = prepare(this);
        if (prepareIntent != null) {
            // VpnService not prepared, do nothing
            return;
        }

        Builder builder = new Builder();
        builder.setMtu(1500);
        // A /30 tunnel address, a default route for all IPv4 traffic and a single DNS server.
        builder.addAddress("10.233.233.233", 30);
        builder.addRoute("0.0.0.0", 0);
        builder.addDnsServer("8.8.8.8");
        builder.setSession("V2Ray");
        // Reads the field, not a parameter; the worker calls setup under the monitor only after
        // checking that this field is its own profile.
        String preferAccelApp = this.profile.getAccelApp();

        // A comma list limits the tunnel to those packages, skipping empty entries such as the
        // middle one in "a,,b"; with no list every app except this one is routed, so the service's
        // own traffic stays outside the tunnel.
        if (!preferAccelApp.equals("")) {
            String[] packages = preferAccelApp.split(",");
            try {
                for (int i = 0; i < packages.length; i++) {
                    if (!TextUtils.isEmpty(packages[i])) {

                        builder.addAllowedApplication(packages[i]);
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                builder.addDisallowedApplication(getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


        // establish can return null, for example after VPN permission is revoked; the descriptor
        // goes to LWVPNThread along with the v2ray instance and the config.
        mInterface = builder.establish();
        vpnThread = new LWVPNThread(this, mInterface, v2rayInstance, config);
        vpnThread.start();
        notification = new LWNotification(this, false);

        // Counters are zeroed before the monitor thread starts, so the reported rates begin with
        // this tunnel.
        TrafficMonitor.reset();
        trafficMonitorThread = new TrafficMonitorThread();
        trafficMonitorThread.start();
        Log.e(TAG, "TrafficMonitorThread start");
    }

    /**
     * Leaves the foreground state and removes its notification, then calls destroy on the
     * LWNotification made in setup if there is one.
     */
    private void cancelNotification() {
        stopForeground(true);

        if (notification != null) {
            notification.destroy();
        }
    }

}
