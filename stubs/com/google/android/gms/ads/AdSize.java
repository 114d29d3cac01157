// Stand-in for Google Mobile Ads' AdSize (see AdError.java): an anchored adaptive banner is the given
// width and about a tenth of it high, between 50 and 90 dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored; Google's adaptive height depends on the device screen.
        return new AdSize(width, Math.max(50, Math.min(90, width / 10)));
    }
}
