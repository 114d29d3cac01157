/*
 * Loads Google Mobile Ads banners, interstitials and rewarded ads, and reports load, open, click
 * and failure events to ADStatistics with request and response times in epoch seconds. Banners are
 * built by GoogleHengFUAD. The interstitial is kept in googleInterstitialAd and reloaded after
 * each dismissal, so showIntersitialad shows only after interstitialAD has been called and its
 * load has finished. The rewarded ad is held statically in a GoogleRewardedAd, and its outcome
 * reaches the caller's listener through the static rewarded flag.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;

//谷歌广告工具类
public class ADUtils {
    private boolean isClosed = false;

    //谷歌横幅广告
    public void bannerAD(FrameLayout frameLayout, Activity context, String adUnitId) {
        // Milliseconds divided by 1000 give seconds, which pass through a string into an Integer.
        // For example, 12345678 ms becomes 12345.
        long requestTime = Integer.valueOf(new Date().getTime() / 1000 + "");
        new GoogleHengFUAD().setBannerAd(frameLayout, context, adUnitId, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                String operation = "onAdFailed :错误码 " + loadAdError.getCode();
                // The ad unit id is sent both as adId and as key. The operation text carries the
                // SDK error code.
                new ADStatistics().init(context, "google", adUnitId, adUnitId, requestTime, responseTime, operation);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                new ADStatistics().init(context, "google", adUnitId, adUnitId, requestTime, responseTime, "onAdLoaded ");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                new ADStatistics().init(context, "google", adUnitId, adUnitId, requestTime, responseTime, "onAdClicked ");
            }
        });
    }

    //谷歌插屏广告
    private Activity interstitialActivity;
    private String Interstitialkey;

    public void interstitialAD(Activity context, String adUnitId) {
        // Stored for showIntersitialad, so the ad shows on the activity from the latest load
        // request.
        this.interstitialActivity = context;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Set only once a load succeeds. It stays null until then.
                        googleInterstitialAd = interstitialAd;
                        Log.i("loadAd", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                googleInterstitialAd = null;
                                Log.d("loadAd", "The ad was dismissed.");
                                // Loads the next ad as soon as this one is dismissed, so a later
                                // show has one ready.
                                interstitialAD(context, adUnitId);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                googleInterstitialAd = null;
                                // No reload happens on this path, so another interstitialAD call
                                // is needed before the next show.
                                Log.d("loadAd", "The ad failed to show."
                                );
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("loadAd", "The ad was shown."
                                );
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("loadAd", loadAdError.getMessage());
                        // Cleared so that showIntersitialad does nothing after a failed load.
                        googleInterstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    public InterstitialAd googleInterstitialAd;

    public void showIntersitialad() {
        // Does nothing when no ad has loaded.
        if (googleInterstitialAd != null)
            googleInterstitialAd.show(interstitialActivity);
    }

    //谷歌激励视频广告
    private static boolean rewarded = false;
    /**
     * Static, so there is one rewarded ad for the whole process, and each rewardedAD call replaces
     * it.
     */
    private static GoogleRewardedAd googleRewardedAd;

    public static void rewardedAD(Activity context, String key, OnRewardedADInterface listener) {
        // Reset at the start of every request.
        rewarded = false;
        long requestTime = Integer.valueOf(new Date().getTime() / 1000 + "");
        googleRewardedAd = new GoogleRewardedAd();
        googleRewardedAd.init(context, key, new onInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                new ADStatistics().init(context, "google", key, key, requestTime, responseTime, "onAdLoaded ");
            }

            @Override
            public void onAdOpened() {
                long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                new ADStatistics().init(context, "google", key, key, requestTime, responseTime, "onAdOpened ");
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Closing the ad records the reward as earned in the static flag.
                rewarded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code 999 is reported to statistics and forces the flag to false. Codes 1 and 3
                // set it to true. Any other code leaves the current value, which is false right
                // after rewardedAD unless onAdClosed has already run.
                if (errorCode == 999) {
                    rewarded = false;
                    long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                    String operation = "onAdFailed :错误码 " + errorCode;
                    new ADStatistics().init(context, "google", key, key, requestTime, responseTime, operation);
                }
                if (errorCode == 1 || errorCode == 3) {
                    rewarded = true;

                }
                // The listener is called from this load-failure callback with the resulting flag.
                listener.onRewarded(rewarded);
            }

            @Override
            public void onAdClicked() {
                long responseTime = Integer.valueOf(new Date().getTime() / 1000 + "");
                new ADStatistics().init(context, "google", key, key, requestTime, responseTime, "onAdClicked ");

            }
        });
    }

    /**
     * Does nothing if rewardedAD has never been called.
     */
    public static void showRewardedAD() {
        if (googleRewardedAd != null)
            googleRewardedAd.showAD();
    }


}
