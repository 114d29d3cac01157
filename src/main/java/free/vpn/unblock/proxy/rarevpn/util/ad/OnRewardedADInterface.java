package free.vpn.unblock.proxy.rarevpn.util.ad;

public interface OnRewardedADInterface {
    /**
     * rewarded
     *
     * @param rewarded yes or no
     */
    void onRewarded(boolean rewarded);
}
