/*
 * Static helpers used across the app: reading assets as text, bitmaps or copies on disk, seeding
 * geoip.dat and a saved install id in app storage, email and password checks, device and package
 * queries, and the encrypt/decrypt pair that FLHttp applies to request bodies and replies. Most
 * methods reach the app through the static AppLoader.applicationContext, so it must be set before
 * they run. Most failures are caught and returned as an empty string, null or false rather than
 * thrown.
 */
package free.vpn.unblock.proxy.rarevpn.util.common;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.AppInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Replaces every "files" in the files-dir path, so "<app dir>/files" becomes "<app dir>/", the
     * app's data directory with a trailing slash.
     */
    public static String packagePath(Context context) {
        return context.getFilesDir().toString().replace("files", "");
    }

    public static void stopVService(Context context) {
        // Only shows a toast with the method's name; the context is not used.
        toast("stopVService");
    }

    public static void startVService(Context context) {
        // Only shows a toast with the method's name; the context is not used.
        toast("startVService");
    }

    public static boolean isLollipopOrAbove() {
        // Returns true without reading Build.VERSION.
        return true;
    }

    public static void toast(String message) {
        // Uses the app context, so no activity is needed, but Toast.show still has to be called on
        // a thread with a Looper, normally the main thread.
        Toast.makeText(AppLoader.applicationContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the asset's whole text with each line ended by "\n", or "" if it can't be opened or
     * read; any error while closing is ignored.
     */
    public static String readTextFromAssets(String fileName) {
        String text = "";
        AssetManager assetManager = AppLoader.applicationContext.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            text = getString(inputStream);
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
        return text;
    }

    public static List<String[]> getRoute(String fileName) {
        // A missing asset gives "", which splits into one line and so one route holding a single
        // empty string.
        String[] lines = readTextFromAssets("route/" + fileName).split("\n");
        List<String[]> routes = new ArrayList<>();
        for (int i = 0; i < lines.length; i++)
            routes.add(lines[i].split("\\/"));
        return routes;
    }

    /**
     * True when the full physical height differs from the height the app is given, e.g. 2340 real
     * against 2210 shown; if the reflective call fails the answer is false.
     */
    public static boolean hasNavigationBar(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            // Calls Display.getRealMetrics by reflection to fill realMetrics with the whole screen
            // size, system bars included.
            Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(display, new Object[]{realMetrics});
            int realHeight = realMetrics.heightPixels;
            int shownHeight = windowManager.getDefaultDisplay().getHeight();
            return realHeight != shownHeight;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds the text line by line with "\n" after each line, so "\r\n" endings become "\n" and
     * a final "\n" is added even if the source has none; a read error returns the lines read so
     * far.
     */
    private static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer stringBuffer = new StringBuffer();
        try {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null)
                    break;
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Null when the package lookup fails; flags 0 asks for no extra data, which is enough for
     * versionCode.
     */
    public static PackageInfo getPackageInfo() {
        Context context = AppLoader.applicationContext;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static boolean checkEmail(String email) {
        boolean matches = false;
        try {
            Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            matches = pattern.matcher(email).matches();
            return matches;
        } catch (Exception e) {
        }
        return matches;
    }

    public static boolean checkPassword(String password) {
        boolean matches = false;
        try {
            // 3 to 10 ASCII letters or digits, not all digits and not all letters: "abc12" passes,
            // while "12345", "abcde" and "ab1" followed by eight more characters fail.
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{3,10}$");
            matches = pattern.matcher(password).matches();
            return matches;
        } catch (Exception e) {
        }
        return matches;
    }

    public static boolean isApplicationAvailable(Context context, String packageName) {
        boolean installed = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Scans every installed package for an exact name match; any error, including a null
            // packageName, ends as false.
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            if (packages != null)
                for (int i = 0; i < packages.size(); i++) {
                    String name = packages.get(i).packageName;
                    if (packageName.equals(name))
                        installed = true;
                }
        } catch (Exception e) {
        }
        return installed;
    }

    /**
     * Reverses the request encoding: Base64-decode, RC4.decryptRC4 with the testkey string
     * resource, read the bytes as text, Base64-decode again. Any failure at any step returns "",
     * which the caller then fails to parse.
     */
    public static String decryptParams(String encrypted) {
        String params;
        try {
            byte[] cipherBytes = Base64.decode(encrypted, Base64.DEFAULT);
            String key = AppLoader.applicationContext.getResources().getString(R.string.testkey);
            byte[] plainBytes = RC4.decryptRC4(cipherBytes, key);
            String base64Text = new String(plainBytes);
            params = new String(Base64.decode(base64Text, Base64.DEFAULT));
        } catch (Exception e) {
            params = "";
        }
        return params;
    }

    /**
     * Encodes the params text with BASE64Encoder, then passes it to RC4.encryptRC4 with the same
     * testkey resource that decryptParams uses; on an exception it returns "".
     */
    public static String encryptParams(String params) {
        String base64Text;
        try {
            String key = AppLoader.applicationContext.getResources().getString(R.string.testkey);
            BASE64Encoder encoder = new BASE64Encoder();
            byte[] bytes = params.getBytes();
            base64Text = encoder.encode(bytes);
            return RC4.encryptRC4(base64Text, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap bitmap = null;
        // Returns null if the asset can't be opened; BitmapFactory also gives null for data it
        // can't decode.
        AssetManager assetManager = AppLoader.applicationContext.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to use, so nothing is hidden.
        // HIDE_NOT_ALWAYS leaves a keyboard the user forced open.
        if (view != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list returns at once; an empty list returns on the first hasNext check.
        if (views == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Iterator<View> iterator = views.iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            inputMethodManager.hideSoftInputFromWindow(iterator.next().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void copyAssets(Context context, String assetPath, String targetPath) {
        try {
            // AssetManager.list gives no children for a plain file, so an empty list is treated as
            // a file to copy. An empty or missing directory also lands there, and its open then
            // fails and is only logged.
            String[] children = context.getAssets().list(assetPath);
            if (children.length <= 0) {
                // FileOutputStream truncates an existing target, so repeat calls overwrite rather
                // than append.
                try (InputStream inputStream = context.getAssets().open(assetPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(new File(targetPath))) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int count = inputStream.read(buffer);
                        if (count == -1)
                            break;
                        fileOutputStream.write(buffer, 0, count);
                    }
                    fileOutputStream.flush();
                }
                return;
            }
            // For a directory the target tree is created first, then each child recurses, e.g. "x"
            // with child "a" copies "x/a" to targetPath + "/a". Each call has its own catch, so
            // one failing child does not stop its siblings.
            new File(targetPath).mkdirs();
            for (int i = 0; i < children.length; i++)
                copyAssets(context, assetPath + "/" + children[i], targetPath + "/" + children[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeGeoIp() {
        AssetManager assetManager = AppLoader.applicationContext.getAssets();
        try {
            File filesDir = AppLoader.applicationContext.getFilesDir();
            // The asset is copied only while geoip.dat is missing, so later calls cost one exists
            // check.
            if (new File(filesDir, "geoip.dat").exists())
                return;
            // Copied under a temporary name and renamed once whole, so a cut-short copy is not
            // taken for the data file by the check above.
            File tmpFile = new File(filesDir, "geoip.dat.tmp");
            // A leftover temp file from an earlier cut-short copy is truncated and written again
            // from the start.
            try (InputStream inputStream = assetManager.open("geoip.dat");
                 FileOutputStream fileOutputStream = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = inputStream.read(buffer);
                    if (count == -1)
                        break;
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.flush();
            }
            // If renameTo fails it returns false and throws nothing; geoip.dat is then still
            // missing and the next call copies again.
            tmpFile.renameTo(new File(filesDir, "geoip.dat"));
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same id on each call for as long as .uuid/uuid.txt under FileUtils.getAppRootPath
     * survives; any failure returns "".
     */
    public static String getUUID(Context context) {
        String uuid = "";
        try {
            File rootDir = FileUtils.getAppRootPath(context);
            File uuidDir = new File(rootDir, ".uuid");
            if (!uuidDir.exists())
                uuidDir.mkdirs();
            File uuidFile = new File(uuidDir, "uuid.txt");
            // The file's text is trimmed and stripped of dashes. An empty file yields an empty id
            // and is not regenerated.
            if (uuidFile.exists()) {
                StringBuilder stringBuilder = new StringBuilder();
                try (FileInputStream fileInputStream = new FileInputStream(uuidFile)) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null)
                            break;
                        stringBuilder.append(line);
                        stringBuilder.append("\n");
                    }
                }
                uuid = stringBuilder.toString().trim().replace("-", "");
            } else {
                // A 36-character random UUID becomes 32 hex characters once its four dashes are
                // removed; it is written without a newline.
                uuid = UUID.randomUUID().toString().replace("-", "");
                FileOutputStream fileOutputStream = new FileOutputStream(uuidFile);
                fileOutputStream.write(uuid.getBytes());
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            uuid = "";
        }
        return uuid;
    }

    /**
     * The installed apps that may use the network (they ask for INTERNET), this app left out, as
     * the per-app proxy list shows them.
     */
    public static List<AppInfo> getAppList(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // GET_PERMISSIONS fills requestedPermissions, which the filter below reads.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            // The checks run in order and stop at the first that holds, so the array is only
            // searched when it is non-null.
            if (packageInfo.packageName.equals(context.getPackageName())
                    || packageInfo.applicationInfo == null
                    || packageInfo.requestedPermissions == null
                    || !Arrays.asList(packageInfo.requestedPermissions).contains("android.permission.INTERNET"))
                continue;
            AppInfo appInfo = new AppInfo();
            // Label and icon are loaded here for each listed app.
            appInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
            appInfo.setPackageName(packageInfo.packageName);
            appInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            apps.add(appInfo);
        }
        return apps;
    }
}
