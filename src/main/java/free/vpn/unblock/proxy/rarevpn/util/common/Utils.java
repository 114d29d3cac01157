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
    public static String packagePath(Context context) {
        return context.getFilesDir().toString().replace("files", "");
    }

    public static void stopVService(Context context) {
        toast("stopVService");
    }

    public static void startVService(Context context) {
        toast("startVService");
    }

    public static boolean isLollipopOrAbove() {
        return true;
    }

    public static void toast(String message) {
        Toast.makeText(AppLoader.applicationContext, message, Toast.LENGTH_SHORT).show();
    }

    public static String readTextFromAssets(String fileName) {
        String text = "";
        AssetManager assetManager = AppLoader.applicationContext.getAssets();
        InputStream localInputStream = null;
        try {
            localInputStream = assetManager.open(fileName);
            text = getString(localInputStream);
            return text;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            try {
                localInputStream.close();
            } catch (Exception localException2) {
            }
        }
        return text;
    }

    public static List<String[]> getRoute(String fileName) {
        String[] lines = readTextFromAssets("route/" + fileName).split("\n");
        List<String[]> localArrayList = new ArrayList<>();
        for (int i = 0; i < lines.length; i++)
            localArrayList.add(lines[i].split("\\/"));
        return localArrayList;
    }

    public static boolean hasNavigationBar(Activity activity) {
        WindowManager localWindowManager = activity.getWindowManager();
        Display localDisplay = localWindowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(localDisplay, new Object[]{realMetrics});
            int realHeight = realMetrics.heightPixels;
            int shownHeight = localWindowManager.getDefaultDisplay().getHeight();
            return realHeight != shownHeight;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    private static String getString(InputStream inputStream) {
        InputStreamReader localInputStreamReader = null;
        try {
            localInputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            localUnsupportedEncodingException.printStackTrace();
        }
        BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);
        StringBuffer localStringBuffer = new StringBuffer();
        try {
            while (true) {
                String line = localBufferedReader.readLine();
                if (line == null)
                    break;
                localStringBuffer.append(line);
                localStringBuffer.append("\n");
            }
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        return localStringBuffer.toString();
    }

    public static PackageInfo getPackageInfo() {
        Context localContext = AppLoader.applicationContext;
        PackageManager localPackageManager = localContext.getPackageManager();
        PackageInfo localPackageInfo = null;
        try {
            localPackageInfo = localPackageManager.getPackageInfo(localContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        return localPackageInfo;
    }

    public static boolean checkEmail(String email) {
        boolean matches = false;
        try {
            Pattern localPattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            matches = localPattern.matcher(email).matches();
            return matches;
        } catch (Exception localException) {
        }
        return matches;
    }

    public static boolean checkPassword(String password) {
        boolean matches = false;
        try {
            Pattern localPattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{3,10}$");
            matches = localPattern.matcher(password).matches();
            return matches;
        } catch (Exception localException) {
        }
        return matches;
    }

    public static boolean isApplicationAvailable(Context context, String packageName) {
        boolean installed = false;
        try {
            PackageManager localPackageManager = context.getPackageManager();
            List<PackageInfo> localList = localPackageManager.getInstalledPackages(0);
            if (localList != null)
                for (int i = 0; i < localList.size(); i++) {
                    String name = localList.get(i).packageName;
                    if (packageName.equals(name))
                        installed = true;
                }
        } catch (Exception localException) {
        }
        return installed;
    }

    public static String decryptParams(String encrypted) {
        String params;
        try {
            byte[] cipherBytes = Base64.decode(encrypted, Base64.DEFAULT);
            String key = AppLoader.applicationContext.getResources().getString(R.string.testkey);
            byte[] plainBytes = RC4.decryptRC4(cipherBytes, key);
            String base64Text = new String(plainBytes);
            params = new String(Base64.decode(base64Text, Base64.DEFAULT));
        } catch (Exception localException) {
            params = "";
        }
        return params;
    }

    public static String encryptParams(String params) {
        String base64Text;
        try {
            String key = AppLoader.applicationContext.getResources().getString(R.string.testkey);
            BASE64Encoder localBASE64Encoder = new BASE64Encoder();
            byte[] bytes = params.getBytes();
            base64Text = localBASE64Encoder.encode(bytes);
            return RC4.encryptRC4(base64Text, key);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }

    public static int getStatusBarHeight(Context context) {
        Resources localResources = context.getResources();
        return localResources.getDimensionPixelSize(localResources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap localBitmap = null;
        AssetManager localAssetManager = AppLoader.applicationContext.getResources().getAssets();
        try {
            InputStream localInputStream = localAssetManager.open(fileName);
            localBitmap = BitmapFactory.decodeStream(localInputStream);
            localInputStream.close();
            return localBitmap;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        return localBitmap;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View localView = activity.getCurrentFocus();
        if (localView != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        if (views == null)
            return;
        InputMethodManager localInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Iterator<View> localIterator = views.iterator();
        while (true) {
            if (!localIterator.hasNext())
                return;
            localInputMethodManager.hideSoftInputFromWindow(localIterator.next().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void copyAssets(Context context, String assetPath, String targetPath) {
        try {
            String[] children = context.getAssets().list(assetPath);
            if (children.length <= 0) {
                try (InputStream localInputStream = context.getAssets().open(assetPath);
                     FileOutputStream localFileOutputStream = new FileOutputStream(new File(targetPath))) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int count = localInputStream.read(buffer);
                        if (count == -1)
                            break;
                        localFileOutputStream.write(buffer, 0, count);
                    }
                    localFileOutputStream.flush();
                }
                return;
            }
            new File(targetPath).mkdirs();
            for (int i = 0; i < children.length; i++)
                copyAssets(context, assetPath + "/" + children[i], targetPath + "/" + children[i]);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static void writeGeoIp() {
        AssetManager localAssetManager = AppLoader.applicationContext.getAssets();
        try {
            File filesDir = AppLoader.applicationContext.getFilesDir();
            if (new File(filesDir, "geoip.dat").exists())
                return;
            // Copied under a temporary name and renamed once whole, so a cut-short copy is not
            // taken for the data file by the check above.
            File tmpFile = new File(filesDir, "geoip.dat.tmp");
            try (InputStream localInputStream = localAssetManager.open("geoip.dat");
                 FileOutputStream localFileOutputStream = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = localInputStream.read(buffer);
                    if (count == -1)
                        break;
                    localFileOutputStream.write(buffer, 0, count);
                }
                localFileOutputStream.flush();
            }
            tmpFile.renameTo(new File(filesDir, "geoip.dat"));
            return;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }

    public static String getUUID(Context context) {
        String uuid = "";
        try {
            File rootDir = FileUtils.getAppRootPath(context);
            File uuidDir = new File(rootDir, ".uuid");
            if (!uuidDir.exists())
                uuidDir.mkdirs();
            File uuidFile = new File(uuidDir, "uuid.txt");
            if (uuidFile.exists()) {
                StringBuilder localStringBuilder = new StringBuilder();
                try (FileInputStream localFileInputStream = new FileInputStream(uuidFile)) {
                    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream));
                    while (true) {
                        String line = localBufferedReader.readLine();
                        if (line == null)
                            break;
                        localStringBuilder.append(line);
                        localStringBuilder.append("\n");
                    }
                }
                uuid = localStringBuilder.toString().trim().replace("-", "");
            } else {
                uuid = UUID.randomUUID().toString().replace("-", "");
                FileOutputStream localFileOutputStream = new FileOutputStream(uuidFile);
                localFileOutputStream.write(uuid.getBytes());
                localFileOutputStream.close();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            uuid = "";
        }
        return uuid;
    }

    /**
     * The installed apps that may use the network (they ask for INTERNET), this app left out, as
     * the per-app proxy list shows them.
     */
    public static List<AppInfo> getAppList(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        List<AppInfo> localArrayList = new ArrayList<>();
        for (PackageInfo localPackageInfo : localPackageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (localPackageInfo.packageName.equals(context.getPackageName())
                    || localPackageInfo.applicationInfo == null
                    || localPackageInfo.requestedPermissions == null
                    || !Arrays.asList(localPackageInfo.requestedPermissions).contains("android.permission.INTERNET"))
                continue;
            AppInfo localAppInfo = new AppInfo();
            localAppInfo.setAppName(localPackageInfo.applicationInfo.loadLabel(localPackageManager).toString());
            localAppInfo.setPackageName(localPackageInfo.packageName);
            localAppInfo.setIcon(localPackageInfo.applicationInfo.loadIcon(localPackageManager));
            localArrayList.add(localAppInfo);
        }
        return localArrayList;
    }
}
