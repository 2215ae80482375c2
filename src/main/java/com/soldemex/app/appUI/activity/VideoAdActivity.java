/*
 * Shows an IronSource rewarded video as soon as the SDK reports one ready. On creation a
 * background task fetches the advertiser id. Its result then goes to initIronSource on the main
 * thread. That method registers this activity as the rewarded-video listener, sets the user id and
 * initializes the SDK with the app key. The activity forwards onResume and onPause to the SDK, and
 * only the availability callback does anything.
 */
package com.soldemex.app.appUI.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.soldemex.app.R;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class VideoAdActivity extends AppCompatActivity implements RewardedVideoListener {

    private final String TAG = VideoAdActivity.class.getSimpleName();
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);
        startIronSourceInitTask();

    }

    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Runs in doInBackground, off the main thread. The returned id is passed to
                // onPostExecute, which runs on the main thread.
                return IronSource.getAdvertiserId(VideoAdActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {

                initIronSource(APP_KEY, advertiserId);
            }
        }.execute();
    }
    private void initIronSource(String appKey, String advertiserId) {

        // The listener is registered before IronSource.init so that availability callbacks raised
        // after init reach this activity.
        IronSource.setRewardedVideoListener(this);

        // A null or empty advertiser id both fall back to FALLBACK_USER_ID, so the SDK always gets
        // a non-empty user id.
        if (!TextUtils.isEmpty(advertiserId))
            IronSource.setUserId(advertiserId);
        else
            IronSource.setUserId(FALLBACK_USER_ID);


        // The video is shown once the SDK reports one available.
        IronSource.init(this, appKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK is told about each resume and pause so it can follow the activity's lifecycle
        // while an ad may be shown.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // The video is shown on every change to available, not just the first one. The other
        // listener callbacks do nothing.
        if (available) {
            IronSource.showRewardedVideo();
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError e) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}
