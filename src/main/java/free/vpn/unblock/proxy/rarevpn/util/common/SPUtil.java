/*
 * Each call looks up the "config" file of AppLoader.applicationContext, which must be set before
 * any call. Writes use apply, so later reads see them at once while the write to disk finishes in
 * the background.
 */
package free.vpn.unblock.proxy.rarevpn.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import free.vpn.unblock.proxy.rarevpn.AppLoader;

/**
 * The app's settings, kept in one shared-preferences file of the application context.
 */
public class SPUtil {
    private static SharedPreferences preferences() {
        return AppLoader.applicationContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Reading a key stored with a different type throws ClassCastException, so each key must be
     * read with the type it was written with.
     */
    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
