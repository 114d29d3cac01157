// Stand-in for Google Mobile Ads' RewardedAd (see ../AdError.java): only named as a field type here.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
