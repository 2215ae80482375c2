/*
 * Stand-in for the OpenVPN client's profile store: a plain stand-in that keeps the profiles
 * started in this process, by UUID.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {

    private static final Map<String, VpnProfile> sProfiles = new HashMap<>();

    /** The profile known by that UUID string, or null. */
    public static synchronized VpnProfile get(Context context, String uuid) {
        return uuid == null ? null : sProfiles.get(uuid);
    }

    public static synchronized void addProfile(VpnProfile profile) {
        sProfiles.put(profile.getUUIDString(), profile);
    }
}
