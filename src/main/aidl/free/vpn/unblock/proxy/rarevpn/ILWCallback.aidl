package free.vpn.unblock.proxy.rarevpn;

/** The service's reports to a bound screen. States: 1 starting, 2 connected, 4 stopped. */
oneway interface ILWCallback {
    void stateChanged(int state, String msg);
    void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal);
}
