/*
 * Holds the state for a Google rewarded ad. The two-argument init stores the activity and passes a
 * fixed ad unit id to the three-argument overload. That overload receives the activity again,
 * together with the code and the listener.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * rewarded ad for google
 */
public class GoogleRewardedAd {
    private RewardedAd rewardedAd;
    private Activity activity;
    private String code;
    private onInterstitialAdListener onInterstitialAdListener;

    private boolean isloaded = false;

    public void init(Activity activity, onInterstitialAdListener onInterstitialAdListener) {
        this.activity = activity;
        init(activity, "ca-app-pub-0000000000000000/1111111111", onInterstitialAdListener);
    }

    public void init(Activity activity, String code, onInterstitialAdListener onInterstitialAdListener) {
    }


    public void showAD() {
    }
}
