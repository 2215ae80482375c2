/*
 * Keeps the discount offer's state as static getters and setters over Hawk keys, so values outlive
 * the process and every caller sees the same ones. The RC_* values are thresholds and settings
 * taken from remote config. The session and connection counts are the counters compared against
 * those thresholds: MyApplication raises the session count on each foreground, and the connection
 * count is set through setConnectionCount. shouldShowDiscountOffer combines the page switch,
 * MyApplication's premium and trial checks and the per-session flag with those comparisons.
 */
package com.soldemex.app.Utils;

import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

/**
 * Stores the discount offer's remote settings, its counters and its per-session state, all in
 * Hawk.
 */
public class DiscountPageHandler {
    /**
     * Every key starts with DISCOUNT_ so it stays apart from other Hawk entries. Renaming a key
     * orphans the value stored under the old name, and the getter falls back to its default.
     */
    private static final String SHOW_DISCOUNT_PAGE = "DISCOUNT_SHOW_PAGE";
    private static final String RC_SESSION_COUNT = "DISCOUNT_RC_SESSION_COUNT";
    private static final String RC_CONNECTION_COUNT = "DISCOUNT_RC_CONNECTION_COUNT";
    private static final String RC_INAPP_TYPE = "DISCOUNT_RC_INAPP_TYPE";
    private static final String RC_DISCOUNT_RATE = "DISCOUNT_RC_DISCOUNT_RATE";
    private static final String RC_INAPP_DURATION = "DISCOUNT_RC_INAPP_DURATION";
    private static final String RC_TIMER_COUNT = "DISCOUNT_RC_TIMER_COUNT";
    private static final String FCM_DATA = "DISCOUNT_FCM_DATA";
    private static final String SESSION_COUNT = "DISCOUNT_SESSION_COUNT";
    private static final String CONNECTION_COUNT = "DISCOUNT_CONNECTION_COUNT";
    private static final String CURRENT_SESSION_STARTED = "DISCOUNT_CURRENT_SESSION_STARTED";
    private static final String CURRENT_TIMER_TIMESTAMP = "DISCOUNT_CURRENT_TIMER_TIMESTAMP";
    private static final String ENABLED_FOR_CURRENT_SESSION = "DISCOUNT_ENABLED_FOR_CURRENT_SESSION";

    public static void setShowDiscountPage(boolean show) {
        Hawk.put(SHOW_DISCOUNT_PAGE, show);
    }

    public static boolean isShowDiscountPage() {
        // Defaults to false, so the offer stays hidden until a true value has been stored.
        return Hawk.get(SHOW_DISCOUNT_PAGE, false);
    }

    public static void setRCSessionCount(long count) {
        Hawk.put(RC_SESSION_COUNT, count);
    }

    public static long getRCSessionCount() {
        // Defaults to 0, and a threshold of 0 is met by any count that is not negative.
        return Hawk.get(RC_SESSION_COUNT, 0L);
    }

    public static void setRCConnectionCount(long count) {
        Hawk.put(RC_CONNECTION_COUNT, count);
    }

    public static long getRCConnectionCount() {
        return Hawk.get(RC_CONNECTION_COUNT, 0L);
    }

    public static void setRcInappType(String inappType) {
        Hawk.put(RC_INAPP_TYPE, inappType);
    }

    public static String getRcInappType() {
        // Defaults to an empty string rather than null when nothing has been stored.
        return Hawk.get(RC_INAPP_TYPE, "");
    }

    public static void setRcDiscountRate(String discountRate) {
        Hawk.put(RC_DISCOUNT_RATE, discountRate);
    }

    public static void setRcInappDuration(String inappDuration) {
        Hawk.put(RC_INAPP_DURATION, inappDuration);
    }

    /**
     * The offer's countdown, in minutes.
     */
    public static void setRcTimerCount(long minutes) {
        Hawk.put(RC_TIMER_COUNT, minutes);
    }

    public static long getRcTimerCount() {
        return Hawk.get(RC_TIMER_COUNT, 0L);
    }

    public static void setFcmData(String data) {
        // Gson parses the JSON text into a DiscountFCM, and Hawk stores that object. Malformed
        // JSON throws out of this method, and nothing is stored.
        Hawk.put(FCM_DATA, new GsonBuilder().create().fromJson(data, DiscountFCM.class));
    }

    public static DiscountFCM getFcmData() {
        // When nothing was stored, this returns a fresh DiscountFCM whose getters all return null.
        return Hawk.get(FCM_DATA, new DiscountFCM());
    }

    /**
     * Sessions are counted by MyApplication each time the app comes to the foreground.
     */
    public static void setSessionCount(long count) {
        Hawk.put(SESSION_COUNT, count);
    }

    public static long getSessionCount() {
        return Hawk.get(SESSION_COUNT, 0L);
    }

    public static void setConnectionCount(long count) {
        // Only resetAll and outside callers write this value; no method here increments it.
        Hawk.put(CONNECTION_COUNT, count);
    }

    public static long getConnectionCount() {
        return Hawk.get(CONNECTION_COUNT, 0L);
    }

    public static void setIsCurrentSessionStarted(boolean started) {
        Hawk.put(CURRENT_SESSION_STARTED, started);
    }

    public static boolean isCurrentSessionStarted() {
        return Hawk.get(CURRENT_SESSION_STARTED, false);
    }

    /**
     * This timestamp is in seconds, while setRcTimerCount takes minutes, so a 15-minute countdown
     * is 900 seconds.
     */
    public static void setCurrentTimerTimestamp(long seconds) {
        Hawk.put(CURRENT_TIMER_TIMESTAMP, seconds);
    }

    public static long getCurrentTimerTimestamp() {
        return Hawk.get(CURRENT_TIMER_TIMESTAMP, 0L);
    }

    public static void setDiscountEnableForCurrentSession(boolean enabled) {
        Hawk.put(ENABLED_FOR_CURRENT_SESSION, enabled);
    }

    public static boolean isDiscountEnableForCurrentSession() {
        // Defaults to true, so before any write the per-session check does not block the offer.
        return Hawk.get(ENABLED_FOR_CURRENT_SESSION, true);
    }

    /**
     * Called at each launch: the connection count, the offer's countdown and the per-session flag
     * start again. The session count goes on.
     */
    public static void resetAll() {
        // The connection threshold is counted again from zero, so only connections made after this
        // reset count.
        setConnectionCount(0L);
        setIsCurrentSessionStarted(false);
        // Set to true so an offer closed during the previous session can show again.
        setDiscountEnableForCurrentSession(true);
    }

    /**
     * The offer shows when its switch is on, the user is not a paying premium user, it was not
     * closed by its countdown in this session, and both counts have reached their thresholds.
     */
    public static boolean shouldShowDiscountOffer() {
        if (!isShowDiscountPage()) return false;
        // A trial user passes this check, because isUserPremium is true but isUserInTrial is also
        // true. Only a premium user who is not in trial is turned away.
        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) return false;
        if (!isDiscountEnableForCurrentSession()) return false;
        // Example: with RC session count 3 and RC connection count 2, three sessions and one
        // connection fail the second comparison. After one more connection, both comparisons hold.
        return getSessionCount() >= getRCSessionCount()
                && getConnectionCount() >= getRCConnectionCount();
    }

    /**
     * The remote config discount_page, as DiscountedActivity reads it. Field names match the JSON
     * keys.
     */
    public static class DiscountFCM implements Serializable {
        /**
         * Gson fills these fields by name. A renamed field would silently stay null after parsing.
         */
        private String discount_page_inapp_type_android;
        private String discount_page_base_inapp_type_android;
        private String inapp_duration;
        private String discount_price_text;

        public String getDiscount_page_inapp_type_android() {
            return discount_page_inapp_type_android;
        }

        public String getDiscount_page_base_inapp_type_android() {
            return discount_page_base_inapp_type_android;
        }

        public String getInapp_duration() {
            return inapp_duration;
        }

        public String getDiscount_price_text() {
            return discount_price_text;
        }
    }
}
