/*
 * Shows the VPN server list and the profile currently connected, and lets the user refresh the
 * list from the API. The list always comes from the Hawk cache under "server_data". Both startup
 * and every API outcome call refreshServerList, which shows either the cached list or a refresh
 * panel. A successful fetch replaces the cache before that call. A server tap marks a single
 * selection for premium users and otherwise opens an upgrade screen chosen from the app data.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldemex.app.R;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.OnSwipeTouchListener;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.appUI.adapter.ServerListAdapter;
import com.soldemex.app.appUI.adapter.ServerListListener;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.PremiumServerBean;
import com.soldemex.app.models.ServerListBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LocationActivity extends AppCompatActivity {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnRefreshList)
    ImageView btnRefreshList;
    @BindView(R.id.btnGoPremium)
    LinearLayout btnGoPremium;

    @BindView(R.id.connectionLayout)
    LinearLayout connectionLayout;
    @BindView(R.id.layoutConnectedServer)
    RelativeLayout layoutConnectedServer;
    @BindView(R.id.ivConnectedServerFlag)
    ImageView ivConnectedServerFlag;
    @BindView(R.id.tvConnectedServerName)
    TextView tvConnectedServerName;

    @BindView(R.id.layoutRefresh)
    RelativeLayout layoutRefresh;
    @BindView(R.id.layoutServerList)
    LinearLayout layoutServerList;
    @BindView(R.id.rv_ServerList)
    RecyclerView rvServerList;
    ServerListAdapter serverListAdapter;
    /**
     * The adapter and the click callback share this list, and selection flags are set on its
     * items.
     */
    List<PremiumServerBean> vpnServerList;

    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    /**
     * Set only from the "connected" extra; it stays null when the extra is missing or holds null.
     */
    VpnProfile connectedProfile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);

        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                LocationActivity.this.finish();
            }
        });

        // The go-premium button is visible for premium or trial users and hidden for everyone
        // else.
        if (MyApplication.isUserPremium() || MyApplication.isUserInTrial())
            btnGoPremium.setVisibility(View.VISIBLE);
        else
            btnGoPremium.setVisibility(View.GONE);

        // Without this extra, the connected-server layout keeps its visibility from the layout.
        if (getIntent().hasExtra("connected")) {
            connectedProfile = (VpnProfile) getIntent().getSerializableExtra("connected");

            if (connectedProfile != null) {
                // The layout is shown only while the VPN is active, but the name and flag below
                // are filled in either way.
                if (VpnStatus.isVPNActive())
                    layoutConnectedServer.setVisibility(View.VISIBLE);
                else
                    layoutConnectedServer.setVisibility(View.GONE);

                tvConnectedServerName.setText(connectedProfile.getName());
                try {
                    // The flag drawable is looked up by name, so a code of "US" resolves flag_us.
                    // getIdentifier returns 0 when no such drawable exists. Any exception, such as
                    // one from a null country code, is only printed.
                    String flagType = connectedProfile.getCountryCode().toLowerCase();
                    int res = getResources().getIdentifier("flag_" + flagType, "drawable", getPackageName());
                    ivConnectedServerFlag.setImageResource(res);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                layoutConnectedServer.setVisibility(View.GONE);
            }
        }

        refreshServerList();
    }

    /**
     * This is called from onCreate and after every API result, so the screen always reflects the
     * cache. A failed refresh leaves any older cached list on screen.
     */
    private void refreshServerList() {
        if (Hawk.get("server_data") != null) {
            // The generic get is inferred as ServerListBean from the parameter type.
            setServerListAdapter(Hawk.get("server_data"));
            layoutRefresh.setVisibility(View.GONE);
        } else {
            layoutRefresh.setVisibility(View.VISIBLE);
            rvServerList.setVisibility(View.GONE);
        }
    }

    private void setServerListAdapter(ServerListBean serverListBean) {
        vpnServerList = serverListBean.getData();
        // The layout animation is set before the adapter so the rows animate in when the list is
        // first laid out.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        rvServerList.setLayoutAnimation(controller);

        serverListAdapter = new ServerListAdapter(this, vpnServerList, new ServerListListener() {
            @Override
            public void onItemClick(int position, String countryCode) {
                // For premium users, every item is cleared and then the tapped one is selected, so
                // exactly one server is marked. The adapter is notified in a posted runnable so
                // the update runs after the current touch handling.
                if (MyApplication.isUserPremium()) {
                    for (PremiumServerBean serverBean : vpnServerList){
                        serverBean.setSelected(false);
                    }
                    vpnServerList.get(position).setSelected(true);
                    rvServerList.post(new Runnable() {
                        @Override
                        public void run() {
                            serverListAdapter.notifyNewData(vpnServerList);
                        }
                    });
                } else {
                    // For other users the screen is chosen by the server-click popup value. "ALL"
                    // in any case opens GoPremiumActivity, and any other non-empty value opens
                    // UnlimitedAccessActivity. Missing app data, missing in-app data or an empty
                    // value also opens GoPremiumActivity.
                    AppData appData = MyApplication.getAppData();
                    if (appData != null && appData.getInapp_data() != null
                            && !appData.getInapp_data().getServer_click_popup().equalsIgnoreCase("")) {

                        if (appData.getInapp_data().getServer_click_popup().equalsIgnoreCase("ALL")) {
                            startActivity(new Intent(LocationActivity.this, GoPremiumActivity.class));
                        } else {
                            startActivity(new Intent(LocationActivity.this, UnlimitedAccessActivity.class));
                        }

                    } else {
                        startActivity(new Intent(LocationActivity.this, GoPremiumActivity.class));
                    }
                }
            }

            @Override
            public void onBoostClick(int position) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvServerList.setLayoutManager(linearLayoutManager);
        rvServerList.setAdapter(serverListAdapter);
        rvServerList.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnBack, R.id.btnRefreshList, R.id.btnGoPremium})
    public void onViewClicked(View view) {
        // preventMultiClick runs on the clicked view before any branch does its work.
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnGoPremium:
                startActivity(new Intent(LocationActivity.this, GoPremiumActivity.class));
                break;

            case R.id.btnRefreshList:
                getServerList();
                break;
        }
    }


    void getServerList() {
        // The progress dialog opens before the request, and both callbacks close it first.
        MyApplication.DialogStart(this);
        ApiInteractor apiInteractor = new ApiInteractor(this, new OnApiCallCompleteListener() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("RES", "SUCCESS");
                MyApplication.DialogStop();
                // A non-200 response returns without redisplaying, so the current list or refresh
                // panel stays as it was.
                if (response.code() != 200) {
                    return;
                }
                JsonObject jsonResponse = response.body();
                if (jsonResponse != null) {
                    // Responses are routed by request URL, and only the server-list endpoint's
                    // body is parsed.
                    String reqUrl = response.raw().request().url().toString();
                    String status = jsonResponse.get("status").getAsString();

                    if (reqUrl.equalsIgnoreCase("https://api.service.example/api/user/server_list_android")) {
                        // When status is "true" in any case, the whole JSON body is parsed into
                        // ServerListBean and cached before redisplay; every other outcome
                        // redisplays the existing cache.
                        if (status.equalsIgnoreCase("true")) {

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            ServerListBean serverListBean = gson.fromJson(jsonResponse.toString(), ServerListBean.class);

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

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                MyApplication.DialogStop();
                Log.e("RES", "FAILURE");
                refreshServerList();

            }
        });
        // This only starts the request; its results arrive in the callbacks above.
        apiInteractor.getServerList();
    }


    @Override
    public void onBackPressed() {
        // Back finishes the activity directly, the same as the back button and a right swipe.
        finish();
    }
}
