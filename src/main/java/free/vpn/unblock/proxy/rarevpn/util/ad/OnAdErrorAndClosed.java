package free.vpn.unblock.proxy.rarevpn.util.ad;

public interface OnAdErrorAndClosed {
    void errorAndClosed();
}
