/*
 * Holds one VPN connection choice: an enum tag plus a profile field for each of the two supported
 * protocol libraries.
 */
package com.soldemex.app.Utils;

import de.blinkt.openvpn.VpnProfile;

public class GenericVPNConnection {

    public VPNType getVpnType() {
        return vpnType;
    }

    public enum VPNType {
        OPEN_VPN,
        STRONG_SWAN
    }


    VPNType vpnType;
    VpnProfile openVpnProfile;
    org.strongswan.android.data.VpnProfile strongSwanVpnProfile;


}
