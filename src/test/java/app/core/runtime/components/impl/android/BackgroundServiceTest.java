/*
 * Starts u540eu53f0u670du52a1Impl under Robolectric with intents carrying a mode and a
 * DisplayItem, then reads its foreground notification and wake lock through shadows. One mode
 * value shows the item's notification and holds a wake lock until destroy. Another shows a
 * notification with id 1 on a channel named after the package.
 */
package app.core.runtime.components.impl.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;

import app.core.DisplayItem;
import app.core.StringDecoder;
import app.core.runtime.android.E4Aapplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = E4Aapplication.class)
public class BackgroundServiceTest {
   /**
    * The intent extra keys the service reads, decoded once for both tests.
    */
   private static final String MODE = StringDecoder.decode("8BF9E084E1D18FDAE286D1E1");
   private static final String ITEM = StringDecoder.decode("89FADB87EEE081C5FD87F0F786F1C4");

   private static ServiceController<u540eu53f0u670du52a1Impl> start(Intent intent) {
      // Creates the service and delivers one start command with flags 0 and start id 1.
      return Robolectric.buildService(u540eu53f0u670du52a1Impl.class, intent).create().startCommand(0, 1);
   }

   @Test
   public void showsTheDisplayItemAndHoldsTheWakeLock() {
      // Id 7 is expected back as the foreground notification id.
      DisplayItem item = new DisplayItem(7, "ticker", "Title", "Text", android.R.drawable.stat_notify_sync, true, true);
      ServiceController<u540eu53f0u670du52a1Impl> service = start(new Intent().putExtra(MODE, StringDecoder.decode("5F")).putExtra(ITEM, item));
      ShadowService shadow = shadowOf(service.get());
      Notification notification = shadow.getLastForegroundNotification();
      assertEquals(7, shadow.getLastForegroundNotificationId());
      assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
      assertEquals("Text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
      int kept = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
      // The mask tests just these two flags and ignores any others that are set.
      assertEquals(kept, notification.flags & kept);
      assertEquals(Notification.DEFAULT_SOUND, notification.defaults);

      PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
      assertTrue(lock.isHeld());
      // Destroying the service must release the lock it took.
      service.destroy();
      assertFalse(lock.isHeld());
   }

   @Test
   public void anyOtherModeShowsTheFixedNotification() {
      // "2" is not the mode value used in the first test.
      ShadowService shadow = shadowOf(start(new Intent().putExtra(MODE, "2")).get());
      assertEquals(1, shadow.getLastForegroundNotificationId());
      assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".server", shadow.getLastForegroundNotification().getChannelId());
   }
}
