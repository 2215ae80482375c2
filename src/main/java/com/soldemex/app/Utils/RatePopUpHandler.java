/*
 * Keeps the counters and remote settings that decide when a rating prompt appears, all in Hawk: a
 * per-session shown flag, session and connection counts, and a parsed settings object. Nothing
 * here compares the counts with the limits; logAllInfo only prints them side by side.
 */
package com.soldemex.app.Utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

public class RatePopUpHandler {
    public static final String SHOWN_FOR_SESSION = "SHOWN_FOR_SESSION";
    public static final String SESSION_COUNT = "SESSION_COUNT_RATE";
    private static final String CONNECTION_COUNT = "CONNECTION_COUNT_RATE";
    public static final String REMOTE_CONFIG_DATA = "custom_vote_for_nonpremium_bean";

    public static void setShownForSession(boolean isShown) {
        Hawk.put(SHOWN_FOR_SESSION, isShown);
    }

    public static boolean isShownForSession() {
        return Hawk.get(SHOWN_FOR_SESSION, false);
    }

    /**
     * When nothing has been stored, a fresh instance supplies the defaults off, 1 and 1.
     */
    public static RateDataRC getRemoteConfigData() {
        return Hawk.get(REMOTE_CONFIG_DATA, new RateDataRC());
    }

    /**
     * Gson builds RateDataRC through its no-argument constructor, so keys absent from the JSON
     * keep the defaults declared in the class. The JSON keys must match the field names exactly.
     */
    public static void setRemoteConfigData(String data) {
        Gson gson = new GsonBuilder().create();
        RateDataRC rateDataRC = gson.fromJson(data, RateDataRC.class);
        Hawk.put(REMOTE_CONFIG_DATA, rateDataRC);
    }

    public static int getSessionCount() {
        return Hawk.get(SESSION_COUNT, 0);
    }

    public static void setSessionCount(int count) {
        Hawk.put(SESSION_COUNT, count);
    }

    /**
     * The connection count is a long while the session count is an int, and the getter's 0L
     * fallback keeps the stored and read types matching.
     */
    public static void setConnectionCount(long count) {
        Hawk.put(CONNECTION_COUNT, count);
    }

    public static long getConnectionCount() {
        return Hawk.get(CONNECTION_COUNT, 0L);
    }

    public static void logAllInfo() {
        Log.d("RC_DEBUG", "RC Session Limit :" + getRemoteConfigData().getSession_number());
        Log.d("RC_DEBUG", "RC Connection Limit :" + getRemoteConfigData().getConnection_number());
        Log.d("RC_DEBUG", "Session Count :" + getSessionCount());
        Log.d("RC_DEBUG", "Connection Count :" + getConnectionCount());
    }

    /**
     * The limits are held as strings, so callers must parse them before comparing them with the
     * numeric counts.
     */
    public static class RateDataRC implements Serializable {
        private String custom_vote_nonpremium = "off";
        private String session_number = "1";
        private String connection_number = "1";

        public String getCustom_vote_nonpremium() {
            return custom_vote_nonpremium;
        }

        public void setCustom_vote_nonpremium(String custom_vote_nonpremium) {
            this.custom_vote_nonpremium = custom_vote_nonpremium;
        }

        public String getSession_number() {
            return session_number;
        }

        public void setSession_number(String session_number) {
            this.session_number = session_number;
        }

        public String getConnection_number() {
            return connection_number;
        }

        public void setConnection_number(String connection_number) {
            this.connection_number = connection_number;
        }
    }
}
