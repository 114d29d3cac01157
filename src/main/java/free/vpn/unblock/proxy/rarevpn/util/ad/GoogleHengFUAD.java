/*
 * Puts an AdManagerAdView banner into a FrameLayout once the frame has been laid out, so the
 * adaptive size can use the frame's width. Each setBannerAd registers a global-layout listener
 * that does the setup once per instance, guarded by initialLayoutComplete, and replaces the
 * frame's children with the ad view. The two-argument overload uses a fixed ad unit id. The
 * three-argument version hides or shows the frame depending on the load result. The four-argument
 * version passes events to the caller's listener and requests a collapsible banner anchored at the
 * bottom.
 */
package free.vpn.unblock.proxy.rarevpn.util.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.UUID;

public class GoogleHengFUAD {

    /**
     * The most recently built banner view, or null before the first layout pass.
     */
    AdManagerAdView adView;

    //--------------------------------------------------------谷歌横幅广告Start--------------------------------------------------------
    private boolean initialLayoutComplete = false;

    public void setBannerAd(FrameLayout frameLayout, Activity context) {
        setBannerAd(frameLayout, context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    public void setBannerAd(FrameLayout frameLayout, Activity context, String adUnitId) {
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    // Set the ad unit ID and ad sizes for the banner.
                    adView = new AdManagerAdView(context);
                    adView.setAdUnitId(adUnitId);
                    adView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
                    // The frame's existing children are cleared first, so it holds only the ad
                    // view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    // The size is computed at layout time, when the frame's width is known.
                    adView.setAdSizes(getAdSize(context, frameLayout));
                    // Create an ad request.
                    AdManagerAdRequest adRequest  = new AdManagerAdRequest.Builder().build();
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The frame is hidden on a failed load and shown once an ad arrives.
                            frameLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            frameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                }
            }
        });
    }

    private void loadBanner(AdSize adSize) {

    }

    private AdSize getAdSize(Activity context, FrameLayout frameLayout) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width is in pixels and is 0 before layout. In that case the screen width is used
        // instead.
        float adWidthPixels = frameLayout.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp by dividing by density and truncating. For example, 1080 px
        // at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Asks the SDK for the anchored adaptive banner height for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public void setBannerAd(FrameLayout frameLayout, Activity context, String adUnitId, AdListener adListener) {
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    // Set the ad unit ID and ad sizes for the banner.
                    adView = new AdManagerAdView(context);
                    adView.setAdUnitId(adUnitId);
                    adView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    adView.setAdSizes(getAdSize(context, frameLayout));
                    adView.setAdListener(adListener);
                    // Create a collapsible ad request.
                    Bundle extras = new Bundle();
                    // Requests the collapsible banner at the bottom edge. Each request gets a new
                    // random UUID as its id.
                    extras.putString("collapsible", "bottom");

                    extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                }
            }
        });
    }

    //--------------------------------------------------------谷歌横幅广告End--------------------------------------------------------
}
