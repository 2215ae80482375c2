/*
 * Stand-in for the strongSwan VPN client's VPN types: a plain stand-in with the types and the one
 * feature query the app uses.
 */
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP(VpnTypeFeature.USER_PASS),
    IKEV2_CERT(VpnTypeFeature.CERTIFICATE),
    IKEV2_CERT_EAP(VpnTypeFeature.CERTIFICATE, VpnTypeFeature.USER_PASS);

    public enum VpnTypeFeature {
        USER_PASS,
        CERTIFICATE
    }

    private final VpnTypeFeature[] mFeatures;

    VpnType(VpnTypeFeature... features) {
        mFeatures = features;
    }

    public boolean has(VpnTypeFeature feature) {
        for (VpnTypeFeature f : mFeatures) {
            if (f == feature) {
                return true;
            }
        }
        return false;
    }
}
