// Stand-in for the Google Mobile Ads AdMob adapter class, which is not served here: only named as the
// owner of network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
