package free.vpn.unblock.proxy.rarevpn;

parcelable LWProfile;
