/*
 * Background IntentService base. onCreate takes a partial wake lock and calls initService, and
 * onDestroy releases it and calls releaseService. onStartCommand may first promote the service to
 * the foreground with a notification built from a DisplayItem or a default one. It then queues the
 * intent so the worker thread calls onHandleIntent, which passes a command string to
 * handleCommand. The three hooks are empty here and meant to be overridden.
 */
package app.core.runtime.components.impl.android;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import app.core.DisplayItem;
import app.core.PageMarker;
import app.core.AppContext;
import app.core.ResUtil;
import app.core.StringDecoder;

public class u540eu53f0u670du52a1Impl extends IntentService implements PageMarker {
    public u540eu53f0u670du52a1Impl() {
        // The name given to IntentService only labels its worker thread.
        super(null);
    }

    private PowerManager.WakeLock wakeLock;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(StringDecoder.decode("1E1F1A041C"));
        // A partial wake lock keeps the CPU running while the screen may be off. It is acquired
        // with no timeout, so it stays held until onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringDecoder.decode("2B442C2C1736060E17021F0E0A3A0000"));
        wakeLock.acquire();
        initService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wakeLock != null) {
            // The null check covers a destroy that happens without a completed onCreate.
            wakeLock.release();
        }
        // 执行清理
        releaseService();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The command may be null when the extra is missing, and it is passed to handleCommand
        // unchanged.
        String cmd = intent.getStringExtra(StringDecoder.decode("8BFFEF87FBD1"));
        handleCommand(cmd);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String notificationAct = intent.getStringExtra(StringDecoder.decode("8BF9E084E1D18FDAE286D1E1"));
        // Without this extra no notification work is done, and the intent is only queued.
        if (notificationAct != null) {
            String name = StringDecoder.decode("001F19080808040406071F03");
            if (notificationAct.equals(StringDecoder.decode("5F"))) {
                // The item must have been put as a Serializable extra. If it is missing,
                // displayItem is null and getId throws.
                DisplayItem displayItem = (DisplayItem) intent.getSerializableExtra(StringDecoder.decode("89FADB87EEE081C5FD87F0F786F1C4"));
                int notifyID = displayItem.getId();
                String tickerText = displayItem.getTicker();
                String contentTitle = displayItem.getTitle();
                String contentText = displayItem.getText();
                int iconId = displayItem.getIcon();
                boolean isSound = displayItem.isPlaySound();
                boolean isOngoing = displayItem.isOngoing();
                // 给Builder 添加属性
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id is the package name plus ".server" and doubles as its name
                    // and description. Creating a channel with an existing id does not add a
                    // second one.
                    String channelId = AppContext.getContext().getPackageName() + ".server";
                    NotificationManager notificationManager = (NotificationManager) getSystemService(name);
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription(channelId);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(notificationChannel);
                    Notification notification = new Notification.Builder(this).setChannelId(channelId).setContentTitle(contentTitle).setContentText(contentText).setWhen(System.currentTimeMillis()).setSmallIcon(iconId).setTicker(tickerText).build();
                    // Ongoing mode ORs its flags into those the builder set. The else branch
                    // assigns, so FLAG_AUTO_CANCEL replaces every other flag.
                    if (isOngoing) {
                        notification.flags |= Notification.FLAG_ONGOING_EVENT;
                        notification.flags |= Notification.FLAG_NO_CLEAR;
                    } else {
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    }
                    if (isSound) {
                        // Assignment replaces any other defaults, so only the default sound is
                        // requested.
                        notification.defaults = Notification.DEFAULT_SOUND;
                    }
                    // The DisplayItem id serves as both the foreground notification id and the id
                    // callers use to refer to it.
                    startForeground(notifyID, notification);
                } else {
                    Intent clickIntent = new Intent();
                    clickIntent.setAction(StringDecoder.decode("2B442C0F01150E031B0D111908010F"));
                    // setPackage limits the click broadcast to receivers inside this app. The
                    // broadcast carries notifyID under a decoded key.
                    clickIntent.setPackage(AppContext.getContext().getPackageName());
                    clickIntent.putExtra(StringDecoder.decode("2734"), notifyID);
                    // Using notifyID as the request code gives each id its own PendingIntent.
                    // FLAG_UPDATE_CURRENT refreshes its extras when the id is reused.
                    PendingIntent contentIntent = PendingIntent.getBroadcast(this, notifyID, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setSmallIcon(iconId).setTicker(tickerText).setWhen(System.currentTimeMillis()).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent);
                    // getNotification is the older builder call, kept for this pre-O path.
                    Notification notification = builder.getNotification();
                    if (isOngoing) {
                        notification.flags |= Notification.FLAG_ONGOING_EVENT;
                        notification.flags |= Notification.FLAG_NO_CLEAR;
                    } else {
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    }
                    if (isSound) {
                        notification.defaults = Notification.DEFAULT_SOUND;
                    }
                    startForeground(notifyID, notification);
                }
            } else {
                // Any other extra value posts a fixed default notification on O and above. Below O
                // this branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = AppContext.getContext().getPackageName() + ".server";
                    NotificationManager notificationManager = (NotificationManager) getSystemService(name);
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription(channelId);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(notificationChannel);
                    // The small icon is looked up at runtime by a decoded name in the drawable
                    // type through ResUtil.
                    Notification notification = new Notification.Builder(this).setChannelId(channelId).setContentTitle(StringDecoder.decode("8BCDFE84E7EC80CDF98BCAE2")).setContentText(StringDecoder.decode("88DDCE84F2C98FDAE286D1E18ED2ED8FCAC58BFBD284EBD28EF2DF")).setWhen(System.currentTimeMillis()).setSmallIcon(ResUtil.getResId(StringDecoder.decode("0713020F"), "drawable")).build();
                    // The default notification always uses id 1, so it replaces itself on repeated
                    // starts.
                    startForeground(1, notification);
                }
            }
        }
        // The superclass queues the intent for the worker thread. Without this call onHandleIntent
        // and handleCommand never run.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs from onCreate right after the wake lock is taken, and before any intent is handled.
     */
    public void initService() {

    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, in arrival order.
     */
    public void handleCommand(String cmd) {

    }

    /**
     * Runs from onDestroy after the wake lock has been released.
     */
    public void releaseService() {

    }
}
