/*
 * Plain holder of one app's label, package name, icon and a selection flag, with no checks on the
 * values that are set.
 */
package free.vpn.unblock.proxy.rarevpn.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the per-app proxy list shows it.
 */
public class AppInfo {
    private String appName;
    private String packageName;
    /**
     * Keeps whatever Drawable reference is given to setIcon.
     */
    private Drawable icon;
    /**
     * False until setSelected is called; nothing here ties it to the other fields.
     */
    private boolean selected;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
