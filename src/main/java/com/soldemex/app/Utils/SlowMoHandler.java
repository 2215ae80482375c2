/*
 * Persists slow-mode settings and counters in Hawk storage and decides whether a non-premium user
 * is currently throttled. Times are whole epoch seconds; the stored slow-mode length is in minutes
 * and is converted on read. inSlowMotionMode needs three things: the enabled flag, a connection
 * count above the allowed count, and the current time still inside the window that begins at
 * startSlowMoTimer.
 */
package com.soldemex.app.Utils;

import android.util.Log;

import com.orhanobut.hawk.Hawk;

public class SlowMoHandler {

    private static final String TAG = "SlowMoHandler";

    public static final String IN_SLOW_MODE = "IN_SLOW_MODE";
    public static final String SLOW_MO_START = "SLOW_MO_START";
    public static final String CURRENT_CONNECTION_COUNT = "CURRENT_CONNECTION_COUNT";
    public static final String CONST_SLOW_MO_TIME = "CONST_SLOW_MO_TIME";
    public static final String CONST_ALLOWED_CNT = "CONST_ALLOWED_CNT";

    public static void enableSlowMode(boolean enable) {
        Hawk.put(IN_SLOW_MODE, enable);
    }

    public static boolean isSlowModeEnabled() {
        return Hawk.get(IN_SLOW_MODE, false);
    }

    public static void startSlowMoTimer() {
        // Stored in seconds, matching the clock reads in inSlowMotionMode and
        // inSlowMotionModeTime.
        Hawk.put(SLOW_MO_START, System.currentTimeMillis()/1000);
    }

    public static long getSlowMoStartTime() {
        return Hawk.get(SLOW_MO_START, 0l);
    }

    public static void setConnectionCount(long count) {
        Hawk.put(CURRENT_CONNECTION_COUNT, count);
    }

    public static long getConnectionCount() {
        // Defaults to 1 when no count was stored.
        return Hawk.get(CURRENT_CONNECTION_COUNT, 1l);
    }

    public static void setConstSlowMoTime(long time) {
        Hawk.put(CONST_SLOW_MO_TIME, time);
    }

    public static void setConstAllowedCnt(long cnt) {
        Hawk.put(CONST_ALLOWED_CNT, cnt);
    }

    public static long getConstSlowMoTime() {
        // Stored in minutes and returned in seconds; the default 10 becomes 600.
        return Hawk.get(CONST_SLOW_MO_TIME, 10l) * 60l;
    }

    public static long getConstAllowedCnt() {
        return Hawk.get(CONST_ALLOWED_CNT, 10l);
    }

    public static boolean inSlowMotionMode() {
        // Premium users return before anything is read or logged.
        if(MyApplication.isUserPremium()) return false;

        long connectionCount = getConnectionCount();
        long currentTime = System.currentTimeMillis()/1000;
        long allowedConnection = getConstAllowedCnt();
        long startTime = getSlowMoStartTime();
        long slowMoDuration = getConstSlowMoTime();

        Log.d(TAG, "##########################################################");
        Log.d(TAG, "connectionCount: " + connectionCount);
        Log.d(TAG, "currentTime: " + currentTime);
        Log.d(TAG, "allowedConnection: " + allowedConnection);
        Log.d(TAG, "startTime: " + startTime);
        Log.d(TAG, "slowMoDuration: " + slowMoDuration);
        Log.d(TAG, "isSlowModeEnabled(FCM): " + (isSlowModeEnabled() ? "TRUE" : "FALSE"));
        Log.d(TAG, "##########################################################");

        if(!isSlowModeEnabled()) return false;

        // A count equal to the allowed count is not throttled; with the default 10, the 11th
        // connection is the first that can be.
        if(connectionCount <= allowedConnection) return false;

        // E.g. with start 1000 and duration 600, current 1600 gives 600 and is still throttled,
        // while 1601 is not. With no start stored, the start is 0, so the gap is the whole epoch
        // and the result is false.
        return (currentTime - startTime) <= slowMoDuration;

    }

    /**
     * Checks only the time window, ignoring premium status, the enabled flag and the connection
     * count.
     */
    public static boolean inSlowMotionModeTime() {
        long currentTime = System.currentTimeMillis()/1000;
        long startTime = getSlowMoStartTime();
        long duration = (currentTime-startTime);
        return duration <= getConstSlowMoTime();
    }
}
