/*
 * Runs the builder runtime end to end under Robolectric and prints what happens instead of
 * asserting. A boot broadcast starts an activity that is built as StartActivity, which in turn
 * starts mainActivity. Next, a start command puts the background service in the foreground, and
 * both list controls build views that are added to mainActivity's content. Each step is driven by
 * the intent the step before it started.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;

import app.core.DisplayItem;
import app.core.StringDecoder;
import app.core.runtime.android.E4Aapplication;
import app.core.runtime.android.StartActivity;
import app.core.runtime.android.mainActivity;
import app.core.runtime.components.impl.android.u540eu53f0u670du52a1Impl;
import x.runtime.components.impl.android.n18.u5217u8868u6846Impl;
import x.runtime.components.impl.android.n30.u56feu7247u5217u8868u6846Impl;

/** The builder runtime in use: boot, host activity, background service, list controls. Run: mvn test -Dtest=RuntimeExample */
@RunWith(RobolectricTestRunner.class)
@Config(application = E4Aapplication.class)
public class RuntimeExample {
   @Test
   public void run() {
      Application app = RuntimeEnvironment.getApplication();
      app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
      // The broadcast is queued on the main looper; idling the looper lets the receiver run and
      // start an activity.
      shadowOf(Looper.getMainLooper()).idle();
      Intent toStart = shadowOf(app).getNextStartedActivity();
      System.out.println("boot broadcast opens " + toStart.getComponent().getShortClassName());
      // StartActivity is built from the very intent the receiver started, and mainActivity from
      // the one StartActivity starts.
      Intent toMain = shadowOf(Robolectric.buildActivity(StartActivity.class, toStart).setup().get()).getNextStartedActivity();
      mainActivity main = Robolectric.buildActivity(mainActivity.class, toMain).setup().get();
      for (String key : main.getIntent().getExtras().keySet()) {
         // Prints one line per extra, each with the check that getInstance returns the built
         // activity.
         System.out.println("mainActivity is up (getInstance() is it: " + (mainActivity.getInstance() == main) + ") with extra " + main.getIntent().getStringExtra(key));
      }

      DisplayItem item = new DisplayItem(42, "Sync started", "Sync", "Syncing in the background", android.R.drawable.stat_notify_sync, false, true);
      // The same mode and item keys, and the same mode value, as BackgroundServiceTest's item
      // test.
      Intent command = new Intent(app, u540eu53f0u670du52a1Impl.class).putExtra(StringDecoder.decode("8BF9E084E1D18FDAE286D1E1"), StringDecoder.decode("5F"))
            .putExtra(StringDecoder.decode("89FADB87EEE081C5FD87F0F786F1C4"), item);
      ShadowService service = shadowOf(Robolectric.buildService(u540eu53f0u670du52a1Impl.class, command).create().startCommand(0, 1).get());
      Notification notification = service.getLastForegroundNotification();
      System.out.println("background service in the foreground with notification " + service.getLastForegroundNotificationId() + ": "
            + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
            + ", ongoing " + ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) + ", wake lock held " + ShadowPowerManager.getLatestWakeLock().isHeld());

      ViewGroup content = main.findViewById(android.R.id.content);
      // Anonymous subclasses, as in RuntimeCoreTest; each view is added to the content root and
      // its context is compared with mainActivity.
      for (View view : new View[] {new u5217u8868u6846Impl() { }.createView(), new u56feu7247u5217u8868u6846Impl() { }.createView()}) {
         content.addView(view);
         System.out.println("list control built " + view.getClass().getSimpleName() + " in mainActivity: " + (view.getContext() == main));
      }
   }
}
