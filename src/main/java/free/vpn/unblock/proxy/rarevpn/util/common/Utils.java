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
    public static String packagePath(Context paramContext) {
        return paramContext.getFilesDir().toString().replace("files", "");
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

    public static void toast(String paramString) {
        Toast.makeText(AppLoader.applicationContext, paramString, Toast.LENGTH_SHORT).show();
    }

    public static String readTextFromAssets(String paramString) {
        String str = "";
        AssetManager assetManager = AppLoader.applicationContext.getAssets();
        InputStream localInputStream = null;
        try {
            localInputStream = assetManager.open(paramString);
            str = getString(localInputStream);
            return str;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            try {
                localInputStream.close();
            } catch (Exception localException2) {
            }
        }
        return str;
    }

    public static List<String[]> getRoute(String paramString) {
        String[] arrayOfString = readTextFromAssets("route/" + paramString).split("\n");
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < arrayOfString.length; i++)
            localArrayList.add(arrayOfString[i].split("\\/"));
        return localArrayList;
    }

    public static boolean hasNavigationBar(Activity paramActivity) {
        WindowManager localWindowManager = paramActivity.getWindowManager();
        Display localDisplay = localWindowManager.getDefaultDisplay();
        DisplayMetrics localDisplayMetrics1 = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(localDisplay, new Object[]{localDisplayMetrics1});
            int i = localDisplayMetrics1.heightPixels;
            int j = localWindowManager.getDefaultDisplay().getHeight();
            boolean bool = i != j;
            return bool;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    private static String getString(InputStream paramInputStream) {
        InputStreamReader localInputStreamReader = null;
        try {
            localInputStreamReader = new InputStreamReader(paramInputStream, "UTF-8");
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            localUnsupportedEncodingException.printStackTrace();
        }
        BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);
        StringBuffer localStringBuffer = new StringBuffer();
        try {
            while (true) {
                String str = localBufferedReader.readLine();
                if (str == null)
                    break;
                localStringBuffer.append(str);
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

    public static boolean checkEmail(String strip) {
        boolean bool = false;
        try {
            Pattern localPattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            bool = localPattern.matcher(strip).matches();
            return bool;
        } catch (Exception localException) {
        }
        return bool;
    }

    public static boolean checkPassword(String paramString) {
        boolean bool = false;
        try {
            Pattern localPattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{3,10}$");
            bool = localPattern.matcher(paramString).matches();
            return bool;
        } catch (Exception localException) {
        }
        return bool;
    }

    public static boolean isApplicationAvilible(Context paramContext, String paramString) {
        boolean bool = false;
        try {
            PackageManager localPackageManager = paramContext.getPackageManager();
            List localList = localPackageManager.getInstalledPackages(0);
            if (localList != null)
                for (int i = 0; i < localList.size(); i++) {
                    String str = ((PackageInfo) localList.get(i)).packageName;
                    if (paramString.equals(str))
                        bool = true;
                }
        } catch (Exception localException) {
        }
        return bool;
    }

    public static String decryptParams(String paramString) {
        String str;
        try {
            byte[] arrayOfByte1 = Base64.decode(paramString, 0);
            String str1 = AppLoader.applicationContext.getResources().getString(R.string.testkey);
            byte[] arrayOfByte2 = RC4.decryptRC4(arrayOfByte1, str1);
            String str2 = new String(arrayOfByte2);
            str = new String(Base64.decode(str2, 0));
        } catch (Exception localException) {
            str = "";
        }
        return str;
    }

    public static String encryptParams(String paramString) {
        String str1;
        try {
            String str2 = AppLoader.applicationContext.getResources().getString(R.string.testkey);
            BASE64Encoder localBASE64Encoder = new BASE64Encoder();
            byte[] arrayOfByte = paramString.getBytes();
            str1 = localBASE64Encoder.encode(arrayOfByte);
            String str3 = RC4.encryptRC4(str1, str2);
            return str3;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }

    public static int getStatusBarHeight(Context paramContext) {
        Resources localResources = paramContext.getResources();
        return localResources.getDimensionPixelSize(localResources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static Bitmap getImageFromAssetsFile(String paramString) {
        Bitmap localBitmap = null;
        AssetManager localAssetManager = AppLoader.applicationContext.getResources().getAssets();
        try {
            InputStream localInputStream = localAssetManager.open(paramString);
            localBitmap = BitmapFactory.decodeStream(localInputStream);
            localInputStream.close();
            return localBitmap;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        return localBitmap;
    }

    public static void hideSoftKeyboard(Activity paramActivity) {
        View localView = paramActivity.getCurrentFocus();
        if (localView != null)
            ((InputMethodManager) paramActivity.getSystemService("input_method")).hideSoftInputFromWindow(localView.getWindowToken(), 2);
    }

    public static void hideSoftKeyboard(Context paramContext, List<View> paramList) {
        if (paramList == null)
            return;
        InputMethodManager localInputMethodManager = (InputMethodManager) paramContext.getSystemService("input_method");
        Iterator localIterator = paramList.iterator();
        while (true) {
            if (!localIterator.hasNext())
                return;
            localInputMethodManager.hideSoftInputFromWindow(((View) localIterator.next()).getWindowToken(), 2);
        }
    }

    public static void copyAssets(Context paramContext, String paramString1, String paramString2) {
        try {
            String[] arrayOfString = paramContext.getAssets().list(paramString1);
            if (arrayOfString.length <= 0) {
                try (InputStream localInputStream = paramContext.getAssets().open(paramString1);
                     FileOutputStream localFileOutputStream = new FileOutputStream(new File(paramString2))) {
                    byte[] arrayOfByte = new byte[1024];
                    while (true) {
                        int i = localInputStream.read(arrayOfByte);
                        if (i == -1)
                            break;
                        localFileOutputStream.write(arrayOfByte, 0, i);
                    }
                    localFileOutputStream.flush();
                }
                return;
            }
            new File(paramString2).mkdirs();
            for (int j = 0; j < arrayOfString.length; j++)
                copyAssets(paramContext, paramString1 + "/" + arrayOfString[j], paramString2 + "/" + arrayOfString[j]);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static void writeGeoIp() {
        AssetManager localAssetManager = AppLoader.applicationContext.getAssets();
        try {
            File localFile1 = AppLoader.applicationContext.getFilesDir();
            if (new File(localFile1, "geoip.dat").exists())
                return;
            // Copied under a temporary name and renamed once whole, so a cut-short copy is not
            // taken for the data file by the check above.
            File localFile2 = new File(localFile1, "geoip.dat.tmp");
            try (InputStream localInputStream = localAssetManager.open("geoip.dat");
                 FileOutputStream localFileOutputStream = new FileOutputStream(localFile2)) {
                byte[] arrayOfByte = new byte[1024];
                while (true) {
                    int i = localInputStream.read(arrayOfByte);
                    if (i == -1)
                        break;
                    localFileOutputStream.write(arrayOfByte, 0, i);
                }
                localFileOutputStream.flush();
            }
            localFile2.renameTo(new File(localFile1, "geoip.dat"));
            return;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }

    public static String getUUID(Context context) {
        String str = "";
        try {
            File localFile1 = FileUtils.getAppRootPath(context);
            File localFile2 = new File(localFile1, ".uuid");
            if (!localFile2.exists())
                localFile2.mkdirs();
            File localFile3 = new File(localFile2, "uuid.txt");
            if (localFile3.exists()) {
                StringBuilder localStringBuilder = new StringBuilder();
                try (FileInputStream localFileInputStream = new FileInputStream(localFile3)) {
                    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream));
                    while (true) {
                        String tmp = localBufferedReader.readLine();
                        if (tmp == null)
                            break;
                        localStringBuilder.append(tmp);
                        localStringBuilder.append("\n");
                    }
                }
                str = localStringBuilder.toString().trim().replace("-", "");
            } else {
                str = UUID.randomUUID().toString().replace("-", "");
                FileOutputStream localFileOutputStream = new FileOutputStream(localFile3);
                localFileOutputStream.write(str.getBytes());
                localFileOutputStream.close();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            str = "";
        }
        return str;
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
