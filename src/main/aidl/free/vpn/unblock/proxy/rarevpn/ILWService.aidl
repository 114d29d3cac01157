package free.vpn.unblock.proxy.rarevpn;

import free.vpn.unblock.proxy.rarevpn.ILWCallback;
import free.vpn.unblock.proxy.rarevpn.LWProfile;

/** What LWVpnService offers a screen that binds it with the SERVICE action. */
interface ILWService {
    int getState();
    void start(in LWProfile profile);
    void stop();
    void registerCallback(ILWCallback cb);
    void unregisterCallback(ILWCallback cb);
}
