/*
 * A runnable start with no assertions. Driven by the activity, extra, clicks and shot system
 * properties, it starts the server, binds the VPN service, launches an activity, follows each
 * screen opened and clicks views by text or id. It then renders the decor view to a PNG and prints
 * the visible texts. The qualifiers fix a 360 by 740 dp screen, and native graphics mode makes the
 * drawing produce real pixels.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (see README): starts the server stand-in, points the app's
 * server setting at it, launches an activity (-Dactivity=..., default the launcher), follows the
 * activities it opens, clicks the views named in -Dclicks=A,B (by their text, else by id name; a text clicks its nearest clickable view), then saves a screenshot of the
 * window to target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server stand-in: " + Host.startServer());
        Host.bindVpnService();
        String name = System.getProperty("activity", "");
        // With no activity property, the launcher intent of the app's own package is used;
        // otherwise the named class is addressed directly.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setComponent(new ComponentName(app, name));
        String extra = System.getProperty("extra", "");
        if (!extra.isEmpty()) {
            // The extra takes the form key=value and is split at the first equals sign; without
            // one, indexOf gives -1 and substring(0, -1) throws.
            intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        Activity activity = Host.follow(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) continue;
            View view = Host.find(activity.getWindow().getDecorView(), id);
            // A text match may sit inside a clickable row, so the loop climbs through parents
            // until it reaches a clickable view or the parent is no longer a View.
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view == null) {
                // The name is tried as an id resource name only when no visible text matched;
                // getIdentifier gives 0 for an unknown name.
                view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            }
            System.out.println("click " + id + (view == null ? ": not on screen" : ""));
            if (view != null) {
                view.performClick();
                // Each click may open or close a screen, so the current activity is followed again
                // before the next name is handled.
                activity = Host.follow(activity);
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("shot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + ", screenshot: " + shot.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE, along with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
