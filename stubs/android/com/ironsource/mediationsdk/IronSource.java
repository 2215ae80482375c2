/*
 * Stand-in for the IronSource ad SDK: a plain stand-in, no ad service here. No advertiser id is
 * known, no ad is ever available, and showing one reports a show failure to the listener.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    private static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private static RewardedVideoListener sListener;

    /** No advertising id service here: always null. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
    }

    public static void setUserId(String userId) {
    }

    /** Tells the listener, on the calling thread, that no rewarded video is available. */
    public static void init(Activity activity, String appKey) {
        if (sListener != null) {
            sListener.onRewardedVideoAvailabilityChanged(false);
        }
    }

    /** Reports onRewardedVideoAdShowFailed to the listener, on the calling thread. */
    public static void showRewardedVideo() {
        if (sListener != null) {
            sListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
