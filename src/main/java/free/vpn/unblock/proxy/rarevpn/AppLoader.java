package free.vpn.unblock.proxy.rarevpn;

import android.content.Context;
import android.os.Handler;

import app.core.runtime.android.E4Aapplication;

import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;

/**
 * The application: keeps the context, a main-thread handler and the brand id the requests send,
 * and readies NoHttp and the language text before any screen opens. It sends no request.
 */
public class AppLoader extends E4Aapplication {
    public static Context applicationContext;
    public static Handler applicationHandler;
    public static int brandmark = 18;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so the base application's setup can already read the context
        // and handler.
        applicationContext = this;
        applicationHandler = new Handler(getMainLooper());
        super.onCreate();
        // NoHttp is readied after the base setup and before the language text loads.
        NoHttp.initialize(InitializationConfig.newBuilder(this).build());
        AppLanguage.getInstance().onInit();
    }
}
