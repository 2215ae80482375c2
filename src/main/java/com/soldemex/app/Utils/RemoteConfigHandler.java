/*
 * Stores remote-configured feature settings in Hawk under keys equal to the constant values below,
 * with a static getter and setter for each. Most are strings whose fallback is an empty string;
 * one is a boolean whose fallback is false.
 */
package com.soldemex.app.Utils;

import com.orhanobut.hawk.Hawk;

public class RemoteConfigHandler {
    public static final String AUTO_SELECTED_PROTOCOL = "auto_selected_protocol";
    public static final String PRIVACY_APPROVAL_POPUP = "privacy_approval_popup";
    /**
     * This key differs from the one RatePopUpHandler uses for its parsed settings, which adds a
     * _bean suffix, so the raw string here and that object are stored separately.
     */
    public static final String CUSTOM_RATE_POPUP = "custom_vote_for_nonpremium";
    public static final String CUSTOM_FEEDBACK = "custom_feedback_all";
    public static final String BOOST_SPEED = "boost_speed";
    public static final String PREMIUM_PAGE = "main_premium_page";
    public static final String SHOW_PREMIUM_ON_LAUNCH = "Show_Popup_for_Free_Scenario";
    public static final String SLOW_MODE = "slow_mode";
    public static final String DISCOUNT_PAGE = "discount_page";
    public static final String INTRO_PAGE = "intro_page";

    /**
     * Returns null, not an empty string, when nothing has been stored, so callers must check for
     * null before using the value.
     */
    public static String getAutoSelectedProtocol() {
        return Hawk.get(AUTO_SELECTED_PROTOCOL, null);
    }

    public static void setAutoSelectedProtocol(String protocol) {
        Hawk.put(AUTO_SELECTED_PROTOCOL, protocol);
    }

    /**
     * Boolean setting; getShowPremiumOnLaunch returns false until this has been called.
     */
    public static void setShowPremiumOnLaunch(boolean isEnabled) {
        Hawk.put(SHOW_PREMIUM_ON_LAUNCH, isEnabled);
    }

    public static boolean getShowPremiumOnLaunch() {
        return Hawk.get(SHOW_PREMIUM_ON_LAUNCH, false);
    }

    public static void setCustomFeedback(String value) {
        Hawk.put(CUSTOM_FEEDBACK, value);
    }

    /**
     * Like getAutoSelectedProtocol, this falls back to null rather than an empty string.
     */
    public static String getCustomFeedback() {
        return Hawk.get(CUSTOM_FEEDBACK, null);
    }

    /**
     * From here on every getter falls back to an empty string, so an unset value and a value set
     * to "" look the same to callers.
     */
    public static String getPrivacyApprovalPopup() {
        return Hawk.get(PRIVACY_APPROVAL_POPUP, "");
    }

    public static void setPrivacyApprovalPopup(String value) {
        Hawk.put(PRIVACY_APPROVAL_POPUP, value);
    }

    public static String getCustomRatePopup() {
        return Hawk.get(CUSTOM_RATE_POPUP, "");
    }

    public static void setCustomRatePopup(String customRatePopup) {
        Hawk.put(CUSTOM_RATE_POPUP, customRatePopup);
    }

    public static String getBoostSpeed() {
        return Hawk.get(BOOST_SPEED, "");
    }

    public static void setBoostSpeed(String boostSpeed) {
        Hawk.put(BOOST_SPEED, boostSpeed);
    }

    public static String getPremiumPage() {
        return Hawk.get(PREMIUM_PAGE, "");
    }

    public static void setPremiumPage(String premiumPage) {
        Hawk.put(PREMIUM_PAGE, premiumPage);
    }

    public static String getSlowMode() {
        return Hawk.get(SLOW_MODE, "");
    }

    public static void setSlowMode(String slowMode) {
        Hawk.put(SLOW_MODE, slowMode);
    }

    public static String getDiscountPage() {
        return Hawk.get(DISCOUNT_PAGE, "");
    }

    public static void setDiscountPage(String discountPage) {
        Hawk.put(DISCOUNT_PAGE, discountPage);
    }

    public static String getIntroPage() {
        return Hawk.get(INTRO_PAGE, "");
    }

    public static void setIntroPage(String introPage) {
        Hawk.put(INTRO_PAGE, introPage);
    }

}
