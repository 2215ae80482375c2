/*
 * Lists VPN servers from the list cached in Hawk under "server_data" and lets the user pick one.
 * The pick is returned to the caller as an activity result, or the user is sent to a subscription
 * or speed-boost page instead. onCreate starts UpdateUITask, which parses the remote premium-page
 * config into subsData. It then either shows only the refresh button, when nothing is cached, or
 * builds the list. The refresh button calls getServerList, which fetches the list from the API,
 * stores it in Hawk and redraws it through refreshServerList. The connect button decides where to
 * go from the selected server's flags and the user's premium, trial and super-premium state.
 */
package com.soldemex.app.appUI.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.appUI.adapter.NewServerListAdapter;
import com.soldemex.app.appUI.adapter.ServerListListener;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.PremiumServerBean;
import com.soldemex.app.models.ServerListBean;
import com.soldemex.app.models.SubscriptonPageV2Model;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.orhanobut.hawk.Hawk;

import de.blinkt.openvpn.VpnProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VirtualLocationActivity extends BaseInAppActivity implements RewardedVideoListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.rv_ServerList)
    RecyclerView rvServerList;
    @BindView(R.id.btnConnect)
    TextView btnConnect;
    @BindView(R.id.btnInfo)
    ImageView btnInfo;
    @BindView(R.id.btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    private static final String TAG = "VirtualLocationActivity";
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId";
    /**
     * Stays null until UpdateUITask finishes. openSubsPage treats null the same as any value other
     * than "v1".
     */
    private SubscriptonPageV2Model subsData;
    AppData appData;
    /**
     * Set from the SELECTED_SERVER intent extra or by tapping a row. The connect branch of
     * onViewClicked reads it.
     */
    PremiumServerBean selectedServer;
    /**
     * The same list object as the cached bean's data. Adapter positions index straight into it.
     */
    List<PremiumServerBean> vpnServerList;
    NewServerListAdapter serverListAdapter;
    VpnProfile connectedProfile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_location);
        ButterKnife.bind(this);

        // Uses the thread-pool executor so the config parse does not wait behind other AsyncTasks
        // on the default serial executor.
        new UpdateUITask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ServerListBean serverData = Hawk.get("server_data");
        // When nothing is cached, only the refresh button is made visible here and no adapter is
        // built. The user must refresh to get a list.
        if (serverData == null) {
            btnRefresh.setVisibility(View.VISIBLE);
        } else {
            btnRefresh.setVisibility(View.GONE);
            refreshServerList();
        }

    }

    @Override
    public void OnProductPurchased(boolean isAcknowledged) {
        // Only an unacknowledged purchase gives feedback, as an error toast. An acknowledged one
        // changes nothing on this screen.
        if (!isAcknowledged) {
            Toast.makeText(this, getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnInAppPurchaseFetched() {

    }

    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(VirtualLocationActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {

                initIronSource(APP_KEY, advertiserId);
            }
        }.execute();
    }

    private void initIronSource(String appKey, String advertiserId) {
        IronSource.setRewardedVideoListener(this);

        if (!TextUtils.isEmpty(advertiserId))
            IronSource.setUserId(advertiserId);
        else
            IronSource.setUserId(FALLBACK_USER_ID);

        IronSource.init(this, appKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    private void refreshServerList() {
        // Reads the cache again on every call, so data just stored by getServerList is picked up.
        ServerListBean serverData = Hawk.get("server_data");
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("SELECTED_SERVER")) {
                if (getIntent().getSerializableExtra("SELECTED_SERVER") != null) {
                    selectedServer = (PremiumServerBean) getIntent().getSerializableExtra("SELECTED_SERVER");
                    btnConnect.setText(getResources().getString(R.string.connect_to) + " " + selectedServer.getCountry());
                    // The connect button is hidden in every branch of this block, even when a
                    // server arrives preselected. It only becomes visible after a row is tapped.
                    btnConnect.setVisibility(View.GONE);

                    if (serverData != null && serverData.getData() != null) {
                        // Matches by indexOf, so finding the preselected server depends on
                        // PremiumServerBean's equals. Without a match (-1), no row is marked.
                        int index = serverData.getData().indexOf(selectedServer);

                        if (index > -1) {
                            serverData.getData().get(index).setSelected(true);
                        }
                    }
                } else {
                    btnConnect.setVisibility(View.GONE);
                }
            } else {
                btnConnect.setVisibility(View.GONE);
            }
        } else {
            btnConnect.setVisibility(View.GONE);
        }

        // A missing bean, null data or an empty list all hide the list. For example, data of size
        // 0 hides the RecyclerView, and the next check shows the refresh button.
        if (serverData == null || serverData.getData() == null || serverData.getData().size() <= 0) {
            rvServerList.setVisibility(View.GONE);
        } else {
            setServerListAdapter(serverData);
        }

        // Refresh is visible exactly when there is no list to show, so the user always has either
        // rows or a way to fetch them.
        if (serverData == null || serverData.getData() == null || serverData.getData().size() <= 0) {
            btnRefresh.setVisibility(View.VISIBLE);
        } else {
            btnRefresh.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a new adapter on every call over the cached data and plays the bottom-up layout
     * animation when the list is laid out.
     */
    private void setServerListAdapter(ServerListBean serverListBean) {
        vpnServerList = serverListBean.getData();


        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        rvServerList.setLayoutAnimation(controller);

        serverListAdapter = new NewServerListAdapter(this, vpnServerList, new ServerListListener() {
            @Override
            public void onItemClick(int position, String countryName) {
                // The adapter position indexes vpnServerList directly. A tap makes that row the
                // selection and reveals the connect button labelled with its country.
                selectedServer = vpnServerList.get(position);
                btnConnect.setText(getString(R.string.connect_to) + " " + selectedServer.getCountry());
                btnConnect.setVisibility(View.VISIBLE);

                MyApplication.isUserPremium();


            }

            @Override
            public void onBoostClick(int position) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvServerList.setLayoutManager(layoutManager);
        rvServerList.setAdapter(serverListAdapter);
        rvServerList.setVisibility(View.VISIBLE);

    }

    void getServerList() {
        // The progress dialog opens before the request and is closed on every outcome: in the
        // finally block of onSuccess and at the start of onFailure.
        ApiInteractor apiInteractor = new ApiInteractor(this, new OnApiCallCompleteListener() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    Log.e("RES", "SUCCESS");
                    // A non-200 response skips the whole block, so the screen is not redrawn. The
                    // dialog still closes in finally.
                    if (response.code() == 200) {
                        JsonObject responseObj = response.body();
                        if (responseObj != null) {
                            String url = response.raw().request().url().toString();
                            // A body without "status" throws here. The catch below absorbs it and
                            // the finally block still closes the dialog.
                            String status = responseObj.get("status").getAsString();
                            // The cache is overwritten only when the response came from the
                            // server-list endpoint and its status is "true", ignoring case. Every
                            // other path redraws from the existing cache.
                            if (url.equalsIgnoreCase("https://api.service.example/api/user/server_list_android")) {
                                if (status.equalsIgnoreCase("true")) {
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    ServerListBean serverListBean = gson.fromJson(responseObj.toString(), ServerListBean.class);
                                    // Stored before refreshServerList is called, because that
                                    // method reads the list from Hawk rather than taking it as an
                                    // argument.
                                    Hawk.put("server_data", serverListBean);
                                    refreshServerList();
                                } else {
                                    refreshServerList();
                                }
                            } else {
                                refreshServerList();
                            }
                        } else {
                            refreshServerList();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    MyApplication.DialogStop();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                MyApplication.DialogStop();
                Log.e("RES", "FAILURE");
                refreshServerList();
            }
        });
        MyApplication.DialogStart(this);
        apiInteractor.getServerList();
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells the caller that no server was chosen. Back and the back button
        // behave the same way.
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @OnClick({R.id.btnBack, R.id.btnConnect, R.id.btnRefresh})
    public void onViewClicked(View view) {
        // Called before the switch so that a fast second tap on any of the three buttons is damped
        // the same way.
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                setResult(Activity.RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case R.id.btnConnect:
                boolean isPremium = MyApplication.isUserPremium();
                // Each server flag and the super-premium flag count as true only for the string
                // "1", ignoring case.
                boolean isFree = selectedServer.getIs_free().equalsIgnoreCase("1");
                boolean isBoostServer = selectedServer.getIs_boost().equalsIgnoreCase("1");
                boolean isOnTrial = MyApplication.isUserInTrial();
                boolean isSPUP = HawkUtils.getIsSuperPremium().equalsIgnoreCase("1");

                // For example, a non-premium user on a server whose is_free is "0" goes to a
                // subscription page. A non-premium user on a free boost server skips the boost
                // check and gets the server returned.
                if (!isPremium && !isFree) {
                    // Not Premium User & NOT a Free Server
                    openSubsPage();
                } else if (isPremium && isBoostServer && !isSPUP) {
                    // Premium User on a boost server & NOT a Speed Boost Premium user
                    if (isOnTrial) {
                        openSubsPage();
                    } else {
                        startActivity(new Intent(this, BoostSpeedActivity.class));
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                    }
                } else {
                    // Reached by premium users on non-boost servers, super-premium users on any
                    // server, and non-premium users on free servers. The extra uses the same
                    // "SELECTED_SERVER" key that refreshServerList reads.
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_SERVER", selectedServer);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                }
                break;
            case R.id.btnRefresh:
                // Offline, a message is shown instead of a request, so the dialog is never opened
                // without a call to close it.
                if (!MyApplication.cd.isConnectedToInternet()) {
                    showErrorMessage(getResources().getString(R.string.app_name), "Please connect to internet");
                } else {
                    getServerList();
                }
                break;
        }

    }

    private void openSubsPage() {
        // Only the exact value "v1", ignoring case, opens GoPremiumActivity. Any other value, or a
        // page not parsed (yet), opens NewPremiumActivity.
        if (subsData != null && subsData.getMain_premium_option().equalsIgnoreCase("v1")) {
            startActivity(new Intent(this, GoPremiumActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        } else {
            startActivity(new Intent(this, NewPremiumActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        }
    }

    @OnClick(R.id.btnInfo)
    public void onViewClicked() {
        String msg = "This is how you're publicly viewed by others online. Premium users have access to all locations at unlimited speeds.";
        showMessageWithTxt(getString(R.string.app_name), msg, "Ok");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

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
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }


    /**
     * Parses the premium-page JSON from the remote config off the main thread. onPostExecute then
     * publishes the result on the main thread. Gson returns null for a null or empty string, which
     * leaves subsData null.
     */
    private class UpdateUITask extends AsyncTask<Void, String, SubscriptonPageV2Model> {
        @Override
        protected SubscriptonPageV2Model doInBackground(Void... voids) {
            String jsonsub = RemoteConfigHandler.getPremiumPage();
            GsonBuilder gsonBuilderPRE = new GsonBuilder();
            Gson gsonPRE = gsonBuilderPRE.create();
            return gsonPRE.fromJson(jsonsub, SubscriptonPageV2Model.class);
        }

        @Override
        protected void onPostExecute(SubscriptonPageV2Model subscriptonPageModel) {
            super.onPostExecute(subscriptonPageModel);
            subsData = subscriptonPageModel;
            appData = MyApplication.getAppData();

        }
    }
}
