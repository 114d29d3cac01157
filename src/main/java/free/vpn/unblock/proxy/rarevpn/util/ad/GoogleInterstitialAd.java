/*
 * Loads one Google Mobile Ads interstitial as soon as it is constructed and keeps it in inters
 * until it is shown. showInterstitial shows the loaded ad. If none is ready, it reports 2 to the
 * AdNext listener at once and starts a new load. After a shown ad is dismissed the listener gets
 * 1, and after a show failure it gets 2. In both cases inters is cleared and another load begins,
 * so an ad is loaded ahead for the next call. A failed load only clears inters and does not notify
 * the listener.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GoogleInterstitialAd {
    private String code;
    private Activity activity;
    /**
     * Null until a load succeeds, and null again once a show ends. showInterstitial uses it as its
     * ready check.
     */
    private InterstitialAd inters;
    private AdNext next;

    public GoogleInterstitialAd(Activity activity, AdNext next) {
        this.next = next;
        this.activity = activity;
        // Uses a fixed ad unit id when the caller passes none.
        this.code = "ca-app-pub-0000000000000000/0000000000";
        init();
    }


    public GoogleInterstitialAd(Activity activity, String code, AdNext next) {
        this.next = next;
        this.activity = activity;
        this.code = code;
        init();
    }

    private void init() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, and inters stays null until onAdLoaded fires. A
        // showInterstitial call made before then takes the not-ready branch.
        InterstitialAd.load(activity, code, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        inters = interstitialAd;
                        Log.i("loadAd", "onAdLoaded");
                        // The content callback is attached to each loaded ad. This means every
                        // reload wires up its own dismiss and failure handling.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                inters = null;
                                Log.d("loadAd", "The ad was dismissed.");
                                next.next(1);
                                init();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Set the ad reference to null so you don't show the ad a second time.
                                inters = null;
                                Log.d("loadAd", "The ad failed to show.");
                                next.next(2);
                                init();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("loadAd", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("loadAd", loadAdError.getMessage());
                        inters = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }


    public void showInterstitial() {
        // Show the ad if it's ready. Otherwise notify the listener and reload the ad.
        if (inters != null) {
            // The outcome reaches the listener only through the content callback set in
            // onAdLoaded.
            inters.show(activity);

        } else {
            // Uses code 2, the same value that is sent when showing fails.
            next.next(2);
            init();
        }
    }


    /**
     * Receives 1 after the user dismisses a shown ad, and 2 when no ad was ready or showing
     * failed.
     */
    public interface AdNext {
        void next(int next);
    }
}
