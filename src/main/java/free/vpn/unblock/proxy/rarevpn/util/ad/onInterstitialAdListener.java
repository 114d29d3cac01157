package free.vpn.unblock.proxy.rarevpn.util.ad;

/**
 * Events of a full-screen ad as GoogleRewardedAd reports them.
 */
public interface onInterstitialAdListener {
    /**
     * Each method is one event; a listener has to implement all six.
     */
    void onAdLoaded();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();
}
