/*
 * Posts one notification under LWVpnService.NOTIFICATION_ID and rewrites it in place as traffic
 * reports arrive. The constructor creates the channel, builds the notification and puts the
 * service in the foreground. Only then does it register a callback on the service's binder, whose
 * trafficUpdated feeds update. The builder is shared by the constructor, update and destroy. The
 * destroyed flag, read and set under the object's lock, keeps a report that comes after destroy
 * from posting the notification again.
 */
package free.vpn.unblock.proxy.rarevpn.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;

import free.vpn.unblock.proxy.rarevpn.ILWCallback;
import free.vpn.unblock.proxy.rarevpn.ui.HomeActivity;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;

/**
 * The "connected" notification that keeps LWVpnService in the foreground while the tunnel is up.
 * It shows the traffic rates and totals the service reports and opens the home screen when
 * tapped. A visible one is shown at default priority, else at the lowest.
 */
public class LWNotification {
    private static final String CHANNEL_ID = "free.vpn.unblock.proxy.rarevpn.connected";

    private final LWVpnService service;
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;
    private boolean destroyed = false;

    /**
     * State changes are ignored here; only traffic reports change the text.
     */
    private final ILWCallback.Stub callback = new ILWCallback.Stub() {
        @Override
        public void stateChanged(int state, String msg) {
        }

        @Override
        public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) {
            // Upload comes first, then download; the bracketed pair is txTotal / rxTotal.
            update("↑ " + size(txRate) + "/s  ↓ " + size(rxRate) + "/s  (" + size(txTotal) + " / " + size(rxTotal) + ")");
        }
    };

    public LWNotification(LWVpnService service, boolean visible) {
        this.service = service;
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. On older versions the builder ignores the channel id
        // and the priority set below applies. From O on, the channel's LOW importance governs
        // instead of that priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppLanguage.getString("k258"), NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions pass no flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent content = PendingIntent.getActivity(service, LWVpnService.NOTIFICATION_PENDING_INTENT_CONTENT,
                new Intent(service, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags);
        builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_secure)
                .setContentTitle(AppLanguage.getString("k258"))
                .setOngoing(true)
                .setShowWhen(false)
                .setPriority(visible ? NotificationCompat.PRIORITY_DEFAULT : NotificationCompat.PRIORITY_MIN)
                .setContentIntent(content);
        try {
            service.startForeground(LWVpnService.NOTIFICATION_ID, builder.build());
        } catch (RuntimeException e) {
            // Where the system refuses a foreground start, the notification is still shown.
            e.printStackTrace();
            manager.notify(LWVpnService.NOTIFICATION_ID, builder.build());
        }
        // A failed registration is only logged: the notification stays, but its text never gets
        // past the title.
        try {
            service.binder.registerCallback(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with destroy, so a report racing with destroy either posts before the cancel or
     * is dropped; it cannot repost a cancelled notification.
     */
    private synchronized void update(String text) {
        if (destroyed) return;
        builder.setContentText(text);
        manager.notify(LWVpnService.NOTIFICATION_ID, builder.build());
    }

    /**
     * Short form in the service's locale, with units such as kB or MB.
     */
    private String size(long bytes) {
        return Formatter.formatShortFileSize(service, bytes);
    }

    /**
     * Stops the traffic reports and removes the notification; repeated calls do nothing.
     */
    public synchronized void destroy() {
        if (destroyed) return;
        destroyed = true;
        // Unregistered before the cancel, so no new report targets a cancelled notification;
        // update's destroyed check covers one already in flight.
        try {
            service.binder.unregisterCallback(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        manager.cancel(LWVpnService.NOTIFICATION_ID);
    }
}
