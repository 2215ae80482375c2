/*
 * Stand-in for the strongSwan VPN client's profile: a plain stand-in that only holds the values
 * the app sets and reads. Serializable and Gson-friendly, since the app stores it in Hawk.
 */
package org.strongswan.android.data;

import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {

    /** Country of the server the app is connecting to; set by the app, read by nobody here. */
    public static String connectedServer;

    private String mName;
    private String mGateway;
    private String mUsername;
    private String mPassword;
    private VpnType mVpnType = VpnType.IKEV2_EAP;
    private UUID mUUID = UUID.randomUUID();

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getGateway() {
        return mGateway;
    }

    public void setGateway(String gateway) {
        mGateway = gateway;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public VpnType getVpnType() {
        return mVpnType;
    }

    public void setVpnType(VpnType type) {
        mVpnType = type;
    }

    public UUID getUUID() {
        return mUUID;
    }

    public void setUUID(UUID uuid) {
        mUUID = uuid;
    }
}
