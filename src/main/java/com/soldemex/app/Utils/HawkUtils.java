/*
 * Reads and writes app settings and session values in Hawk, a key-value store, with one static
 * getter and setter per key. Each getter supplies a fallback that is returned when nothing was
 * stored, so a fresh install sees false, an empty string, 1, "0", the text Strongswan or null,
 * depending on the key. A stored value is read back only through the method paired with its key,
 * and nothing here clears or migrates entries.
 */
package com.soldemex.app.Utils;

import com.soldemex.app.models.AppData;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.app.models.PremiumServerBean;
import com.orhanobut.hawk.Hawk;

import org.strongswan.android.data.VpnProfile;

public class HawkUtils {
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_IS_LOGIN = "KEY_IS_LOGIN";
    public static final String KEY_IS_PREMIUM = "KEY_IS_PREMIUM";
    public static final String KEY_OAUTH_TOKEN = "KEY_OAUTH_TOKEN";
    public static final String KEY_DEVICES_COUNT = "KEY_DEVICES_COUNT";
    public static final String KEY_DIALOG_SHOWN = "KEY_DIALOG_SHOWN";
    public static final String KEY_APP_DATA = "app_data";
    public static final String KEY_USER_DEVICE_ID = "KEY_USER_DEVICE_ID";
    public static final String KEY_VPN_TYPE = "KEY_VPN_TYPE";
    public static final String KEY_STRONG_SWAN_PROFILE = "KEY_STRONG_SWAN_PROFILE";
    public static final String KEY_SELECTED_SERVER = "KEY_SELECTED_SERVER";
    public static final String KEY_INTRO_SHOWN= "KEY_INTRO_SHOWN";
    public static final String IS_SUPER_PREMIUM = "IS_SUPER_PREMIUM";
    public static final String SHOW_DARK_ICON = "SHOW_DARK_ICON";
    public static final String SHOW_SECURITY_NOTIFICATON = "SHOW_SECURITY_NOTIFICATON";
    private static final boolean MOCK_ENABLED = false;

    public static boolean getShowSecurityNotificaton() {
        return Hawk.get(SHOW_SECURITY_NOTIFICATON, false);
    }

    public static void setShowSecurityNotificaton(boolean isShown) {
        Hawk.put(SHOW_SECURITY_NOTIFICATON, isShown);
    }
    public static boolean isDarkIconEnabled() {
        return Hawk.get(SHOW_DARK_ICON, false);
    }

    public static void setDarkIconEnabled(boolean isEnabled) {
        Hawk.put(SHOW_DARK_ICON, isEnabled);
    }

    /**
     * Super-premium status is kept as a string with fallback "0", so checks on it must compare
     * text rather than test a boolean.
     */
    public static String getIsSuperPremium() {
        return Hawk.get(IS_SUPER_PREMIUM, "0");
    }

    public static void setIsSuperPremium(String isSuper) {
        Hawk.put(IS_SUPER_PREMIUM, isSuper);
    }

    /**
     * Returns null until setCurrentSSProfile has stored a profile.
     */
    public static VpnProfile getCurrentSSProfile() {
        return Hawk.get(KEY_STRONG_SWAN_PROFILE, null);
    }

    public static void setCurrentSSProfile(VpnProfile profile) {
        Hawk.put(KEY_STRONG_SWAN_PROFILE, profile);
    }

    public static PremiumServerBean getSelectedServer() {
        return Hawk.get(KEY_SELECTED_SERVER, null);

    }

    public static void setSelectedServer(PremiumServerBean bean) {
        Hawk.put(KEY_SELECTED_SERVER, bean);
    }

    /**
     * Before any device ID is stored, this returns the same fallback text as getVpnType, not an
     * empty string.
     */
    public static String getUserDeviceId() {
        return Hawk.get(KEY_USER_DEVICE_ID, "Strongswan");
    }

    public static void setUserDeviceId(String deviceId) {
        Hawk.put(KEY_USER_DEVICE_ID, deviceId);
    }

    public static String getVpnType() {
        return Hawk.get(KEY_VPN_TYPE, "Strongswan");
    }

    public static void setVpnType(String vpnType) {
        Hawk.put(KEY_VPN_TYPE, vpnType);
    }

    public static boolean isUserLogin() {
        return Hawk.get(KEY_IS_LOGIN, false);
    }

    /**
     * This is the only getter here not backed by Hawk: it asks MyApplication, so the value that
     * setPremium stores under KEY_IS_PREMIUM is not what this returns.
     */
    public static boolean isPremium() {

        return MyApplication.isUserPremium();
    }

    public static String getUsername() {
        return Hawk.get(KEY_USERNAME, "");
    }

    public static String getPassword() {
        return Hawk.get(KEY_PASSWORD, "");
    }

    public static void setIsLogin(boolean isLogin) {
        Hawk.put(KEY_IS_LOGIN, isLogin);
    }

    public static void setUsername(String username) {
        Hawk.put(KEY_USERNAME, username);
    }

    public static void setPassword(String password) {
        Hawk.put(KEY_PASSWORD, password);
    }

    public static void setPremium(boolean premiumStatus) {
        Hawk.put(KEY_IS_PREMIUM, premiumStatus);
    }

    public static String getOAuthToken() {
        return Hawk.get(KEY_OAUTH_TOKEN, "");
    }

    public static void setOAuthToken(String token) {
        Hawk.put(KEY_OAUTH_TOKEN, token);
    }

    /**
     * Falls back to 1 when no count has been stored.
     */
    public static int getDeviceCount() {
        return Hawk.get(KEY_DEVICES_COUNT, 1);
    }

    public static void setDevicesCount(int devicesCount) {
        Hawk.put(KEY_DEVICES_COUNT, devicesCount);
    }

    /**
     * Reads the key named KEY_DIALOG_SHOWN, which setTrialApiPending also writes, so this pending
     * flag and that key name are one stored value.
     */
    public static boolean isTrailApiPending() {
        return Hawk.get(KEY_DIALOG_SHOWN, false);
    }

    public static void setTrialApiPending(boolean isApiPending) {
        Hawk.put(KEY_DIALOG_SHOWN, isApiPending);
    }

    public static AppData getAppData() {
        return Hawk.get(KEY_APP_DATA, null);
    }

    public static void setAppData(AppData appData) {
        Hawk.put(KEY_APP_DATA, appData);
    }

    /**
     * Uses a literal key rather than a constant, so setDeviceData and getDeviceData must keep the
     * same text to find each other's entry.
     */
    public static void setDeviceData(DeviceResponseBean deviceResponseBean) {
        Hawk.put("device_data", deviceResponseBean);
    }

    public static DeviceResponseBean getDeviceData() {
        return Hawk.get("device_data", null);
    }
    public static void setIntroShown(boolean isShown) {
        Hawk.put(KEY_INTRO_SHOWN, isShown);
    }
    /**
     * Defaults to false, so the intro counts as unseen until setIntroShown(true) is called.
     */
    public static boolean getIntroShown(){return Hawk.get(KEY_INTRO_SHOWN,false);}
}
