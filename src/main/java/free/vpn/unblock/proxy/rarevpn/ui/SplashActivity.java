package free.vpn.unblock.proxy.rarevpn.ui;

import android.content.Intent;
import android.os.Bundle;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.util.ad.StatisticsUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttp;
import free.vpn.unblock.proxy.rarevpn.util.http.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. Fetches the URL config (a request below 1000, which HTTPUtils.createBaseModel serves)
 * and stores its data object as key.urls for every later request, reports the device once, then
 * opens Home when the privacy terms were accepted, else PrivacyActivity. A failed config request
 * goes on with the key.urls of an earlier start.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Request 1. Both callbacks end in next, so a failure never leaves the app on this screen.
        new FLHttp(1, new RequestCallBack() {
            @Override
            public void requestSuccess(int what, String content) {
                try {
                    // Only the data object is stored. A response without it throws before the
                    // write, so the key.urls already stored is kept.
                    SPUtil.putString("key.urls", new JSONObject(content).getJSONObject("data").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                next();
            }

            @Override
            public void requestFailed(int what, String error) {
                next();
            }
        }).request();
        // Started alongside the config request; it gets the application context rather than this
        // activity, which finishes soon.
        new StatisticsUtils(getApplicationContext());
    }

    private void next() {
        // PrivacyActivity.doAccept stores the flag with putInt.
        boolean accepted = SPUtil.getInt("key.has_accept_continue", 0) == 1;
        startActivity(new Intent(this, accepted ? HomeActivity.class : PrivacyActivity.class));
        // Finished so Back does not return to the splash.
        finish();
    }

    @Override
    void SwitchLang() {

    }
}
