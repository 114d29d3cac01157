/*
 * Base for the app's activities: onCreate sets up an edge-to-edge window with transparent system
 * bars, adds the activity to ActivityStack and registers it with the default EventBus, and
 * onDestroy undoes both. Subclasses must implement SwitchLang, which runs on the main thread
 * whenever a ClassEvent of type SWITCHLANG is posted.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import free.vpn.unblock.proxy.rarevpn.util.ClassEvent;
import free.vpn.unblock.proxy.rarevpn.util.common.ActivityStack;
import free.vpn.unblock.proxy.rarevpn.util.common.Utils;
import free.vpn.unblock.proxy.rarevpn.widget.statusbar.LightStatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    protected View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and any setContentView in a subclass.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so on API 23 and up the flags set
            // above give way to a light status bar with fullscreen layout.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Utils.hasNavigationBar(this)) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        ActivityStack.addActivity(this);
        super.onCreate(savedInstanceState);

        LightStatusBarCompat.setLightStatusBar(getWindow(), false);
        // Registering requires at least one @Subscribe method, which onEvent supplies; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 低于80需要
     */
    protected void hideTopBar() {
        // A subclass must assign topBar before calling this; the bar is hidden only when the
        // reported status bar height is under 80.
        if (Utils.getStatusBarHeight(this) < 80)
            this.topBar.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClassEvent message) {
        // Only SWITCHLANG is handled; any other event type is ignored.
        switch (message.eventType) {
            case SWITCHLANG:
                SwitchLang();
                break;
        }
    }

    abstract void SwitchLang();

}
