/*
 * Stand-in for the OpenVPN client's profile: a plain stand-in that holds what the app gives it
 * (the .ovpn text, server, credentials, name, country) and parses nothing.
 */
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {

    private final UUID mUuid = UUID.randomUUID();
    private final String mName;
    private String mCountryCode;
    /** The app's country id of the server; getmCustomId() is what the app matches it with. */
    private String mCustomId;
    private String mVpnId;
    private String mConfig;
    private String mServerName;
    private String mServerPort;
    private String mUsername;
    private String mPassword;

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    public String getName() {
        return mName;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getmCustomId() {
        return mCustomId;
    }

    public void setCountryId(String countryId) {
        mCustomId = countryId;
    }

    public void setVpnId(String vpnId) {
        mVpnId = vpnId;
    }

    /** The .ovpn configuration text. */
    public void setConfig(String config) {
        mConfig = config;
    }

    public void setServer(String host, String port) {
        mServerName = host;
        mServerPort = port;
    }

    public void setCredentials(String username, String password) {
        mUsername = username;
        mPassword = password;
    }
}
