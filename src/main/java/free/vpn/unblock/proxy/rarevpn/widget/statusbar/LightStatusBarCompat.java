package free.vpn.unblock.proxy.rarevpn.widget.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Dark (light = true) or light status bar icons, where the system allows choosing (API 23+).
 */
public class LightStatusBarCompat {
    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        // The flag exists only from API 23; on older systems this does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
