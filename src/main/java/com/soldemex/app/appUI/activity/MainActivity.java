/*
 * Runs the home screen of a VPN client that connects through strongSwan or OpenVPN, chosen by the
 * stored VPN type. A tap on the idle animation turns the device country into coordinates and picks
 * a server: the nearest or a random one, free servers only for non-premium users. The server then
 * goes either to the strongSwan helper or to a separate connection activity for OpenVPN. Results
 * come back through the strongSwan event callbacks or the OpenVPN state listener; both raise the
 * rate, slow-mode and discount counters, report to the backend and switch between the connected
 * and idle layouts. Remote-config values are parsed into static handlers, and the server list is
 * cached in Hawk under "server_data" and fetched from the API when missing.
 */
package com.soldemex.app.appUI.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.soldemex.app.R;
import com.soldemex.app.Utils.CountryMapLocation;
import com.soldemex.app.Utils.DiscountPageHandler;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.Utils.RatePopUpHandler;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.Utils.SlowMoHandler;
import com.soldemex.app.Utils.StrongSwanUtils;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.appUI.dialog.ConnectionFeedbackDialog;
import com.soldemex.app.appUI.dialog.RateUsDialog;
import com.soldemex.app.appUI.fragment.MenuFragment;
import com.soldemex.app.interfaces.CustomClickListener;
import com.soldemex.app.models.AppData;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.app.models.InappDataBean;
import com.soldemex.app.models.PremiumServerBean;
import com.soldemex.app.models.ServerListBean;
import com.soldemex.app.models.SubscriptonPageV2Model;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import de.blinkt.openvpn.DisconnectVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives ApiInteractor results through onSuccess and onFailure, which tell requests apart by
 * their URL, and buys and restores premium through the inherited in-app methods.
 */
public class MainActivity extends BaseInAppActivity implements OnApiCallCompleteListener, View.OnClickListener {
    private static final String TAG = "MainActivitySS";
    /**
     * Set by the stop button and cleared at the end of disconnectUI. While it is true,
     * disconnectUI plays the drop-in animation on the idle views. It is static, so every instance
     * of the activity shares it.
     */
    public static boolean isStopClicked;
    /**
     * Views bound by ButterKnife.bind in onCreate. They stay null until that call, so no code that
     * touches them may run earlier.
     */
    @BindView(R.id.ivAppLogo)
    ImageView ivAppLogo;
    @BindView(R.id.mainRL)
    RelativeLayout mainRL;
    @BindView(R.id.tapToConnectText)
    TextView tapToConnectText;

    @BindView(R.id.animationViewIdle)
    LottieAnimationView animationViewIdle;
    @BindView(R.id.animationViewConnecting1)
    LottieAnimationView animationViewConnecting1;
    @BindView(R.id.animationViewConnecting2)
    LottieAnimationView animationViewConnecting2;
    @BindView(R.id.animationViewConnectingCircle1)
    LottieAnimationView animationViewConnectingCircle1;
    @BindView(R.id.animationViewConnectedRipple)
    LottieAnimationView animationViewConnectedRipple;
    @BindView(R.id.btnDrawer)
    ImageButton btnDrawer;
    @BindView(R.id.btnGlobe)
    ImageButton btnGlobe;
    @BindView(R.id.btnInfo)
    ImageButton btnInfo;

    @BindView(R.id.layoutConnectAnimations)
    LinearLayout layoutConnectAnimations;
    @BindView(R.id.tvDownloadSpeed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tvUploadSpeed)
    TextView tvUploadSpeed;
    @BindView(R.id.tvDownloadSpeedUnit)
    TextView tvDownloadSpeedUnit;
    @BindView(R.id.tvUploadSpeedUnit)
    TextView tvUploadSpeedUnit;
    @BindView(R.id.separator)
    View separator;

    @BindView(R.id.btnNextConnectedProfile)
    ImageView btnNextConnectedProfile;
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    @BindView(R.id.ivCountryFlag)
    RoundedImageView ivCountryFlag;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btnStop)
    ImageView btnStop;

    @BindView(R.id.ivLocationInner)
    ImageView ivLocationInner;
    @BindView(R.id.ivLocationOuter)
    ImageView ivLocationOuter;
    @BindView(R.id.flLocation)
    FrameLayout flLocation;
    @BindView(R.id.ivBoosted)
    ImageView ivBoosted;
    @BindView(R.id.timeChronometer)
    Chronometer timeChronometer;
    @BindView(R.id.layoutMap)
    FrameLayout layoutMap;


    @BindView(R.id.layoutConnected)
    LinearLayout layoutConnected;
    @BindView(R.id.layoutConnectData)
    LinearLayout layoutConnectData;
    @BindView(R.id.layoutConnectionData)
    RelativeLayout layoutConnectionData;
    @BindView(R.id.tvConnectionBoost)
    TextView tvConnectionBoost;
    @BindView(R.id.tvGoPremium)
    TextView tvGoPremium;

    @BindView(R.id.layoutToolbar)
    RelativeLayout layoutToolbar;

    @BindView(R.id.layoutManualConnect)
    TextView layoutManualConnect;
    @BindView(R.id.layoutConnectionBoost)
    LinearLayout layoutConnectionBoost;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;

    @BindView(R.id.connectedProfileLayout)
    RelativeLayout connectedProfileLayout;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;




    /**
     * Stored by connectToVPN so that later failure and slow-connection analytics can say whether
     * the attempt came from the auto-connect tap or from a country pick.
     */
    private boolean isAutoConnect;

    /**
     * OpenVPN profile that showVPNConnectedUI looks up by the last connected UUID. The state
     * listener tags it with the pending server's ids, and checkStatus treats its presence as the
     * condition for asking VpnStatus.
     */
    de.blinkt.openvpn.VpnProfile connectedProfile = null;
    /**
     * Connection flag for the strongSwan path and for the animation chain. onConnected,
     * onVPNRestored and VPNConnected set it; disconnects, service loss and errors clear it.
     */
    boolean isVPNConnected = false;
    /**
     * Server for the current or next connection. onCreate seeds it from the stored selection, and
     * connectToVPN or a pick from the location screen replaces it.
     */
    PremiumServerBean currentServerBean = null;
    private String country_code;
    /**
     * Ids sent to the backend by hitConnectDisconnect and hitServerStatus. Both methods send
     * nothing while either id is null or empty, which is the case until connectToVPN has run.
     */
    String countryId = "";
    String vpnId = "";
    /**
     * Drawer fragment found in setDrawer. onResume changes its sign-in views, so setDrawer must
     * already have run in onCreate.
     */
    private MenuFragment menuFragment;
    Timer timer = new Timer();
    /**
     * Singleton helper built in strongSwanInit with this activity's event callbacks. It starts,
     * stops and reports on strongSwan connections.
     */
    StrongSwanUtils strongSwanUtils;
    IBinder strongSwanService;
    private VpnProfile strongSwanVpnprofile;
    BroadcastReceiver receiverDataUsg;
    /**
     * Servers from the cached or freshly fetched ServerListBean. It stays null until either one
     * exists; the pickers and list loops check for that, and getFreeServers turns null into an
     * empty list.
     */
    List<PremiumServerBean> vpnServerList;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private String rcSlowMo;
    private SubscriptonPageV2Model subsData;
    /**
     * Guard for parseRemoteConfigData. It is set only after the slow-mode JSON parses, and
     * onResume clears it so the values can be read again.
     */
    boolean isInitialized = false;
    /**
     * Receiver for OpenVPN traffic figures. VPNConnected replaces it on every call, and onDestroy
     * unregisters it.
     */
    private BroadcastReceiver trafficReceiver;
    private VpnStatus.LogListener vpnLogListener;
    private VpnStatus.StateListener vpnStateListener;

    /**
     * An OpenVPN connect requested while a tunnel is still up. startOpenVpnConnectionRequest parks
     * the server here and stops the tunnel; the state listener connects the parked server when
     * LEVEL_NOTCONNECTED arrives.
     */
    boolean isPendingConnectRequest = false;
    PremiumServerBean pendingConnectToServer;
    /**
     * Shared by the idle animation and the tap-to-connect text. handleSlowMotionMode detaches it
     * from the text while its sequence runs and attaches it again at the end.
     */
    private View.OnClickListener connectClickListener;
    /**
     * The two halves of the location-marker pulse built in setMapBlinkAnim; each one starts the
     * other when it ends. handleSlowMotionMode also uses firstAnim for the premium button pop-in.
     */
    private ObjectAnimator firstAnim, secondAnim;

    /**
     * Request code for the system VPN consent screen that prepareVpnService opens.
     */
    private static final int PREPARE_VPN_SERVICE = 1098;
    /**
     * Request code for a premium page opened before connecting. A RESULT_OK answer continues with
     * connectToVPN.
     */
    public static final int CODE_OPEN_SUBS = 3123;
    BroadcastReceiver appForegroundReciver;
    BroadcastReceiver receiver;
    BroadcastReceiver vpnChangeReceiver;
    RateUsDialog rateUsDialog;
    ApiInteractor apiInteractor;
    ConnectionFeedbackDialog.LastSessionDetails lastSessionDetails;

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Registers the receivers that onDestroy later removes: two with LocalBroadcastManager and the
     * strongSwan data-usage one with the context. onCreate creates receiverDataUsg before calling
     * this method, and it must stay that way because it is registered here.
     */
    private void initRecievers() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SHOW_RATE_DIALOG");

        IntentFilter intentFilterForeground = new IntentFilter();
        intentFilterForeground.addAction("APP_FOREGROUND_BROADCAST");

        appForegroundReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Whenever the foreground broadcast arrives, remote config is fetched and
                // activated again and, on success, handed to MyApplication. Passing the activity
                // scopes the listener to it, so the Tasks API drops the callback once the activity
                // stops.
                firebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(MainActivity.this, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull Task<Boolean> task) {
                                if (task.isSuccessful()) {
                                    boolean updated = task.getResult();

                                    MyApplication.setRemoteConfigData(firebaseRemoteConfig);
                                }
                            }
                        });
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(appForegroundReciver, intentFilterForeground);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        IntentFilter intentForDataUsg = new IntentFilter();
        intentForDataUsg.addAction("BROADCAST_SS_DATA_UPD");
        // Registered on the context rather than through LocalBroadcastManager, so that
        // context-wide broadcasts under this action reach it. onDestroy unregisters it the same
        // way.
        registerReceiver(receiverDataUsg, intentForDataUsg);
    }

    /**
     * Offers the custom rate dialog after a disconnect. It shows only when both remote thresholds
     * are met, the remote switch is "on", the user has not voted and the dialog has not been shown
     * in this session. A threshold that does not parse as a number lands in the catch, and nothing
     * is shown.
     */
    private void showRatePopUP() {
        AppData appData = HawkUtils.getAppData();
        RatePopUpHandler.RateDataRC rateData = RatePopUpHandler.getRemoteConfigData();
        boolean showCustomPopUp = rateData.
                getCustom_vote_nonpremium().
                equalsIgnoreCase("on");
        try {
            long currConnectionCount =  RatePopUpHandler.getConnectionCount();
            int currSessionCount = RatePopUpHandler.getSessionCount();
            Log.d(TAG, "(RATE_LOGIC) is_vote: " + showCustomPopUp);
            Log.d(TAG, "(RATE_LOGIC) connectionCount: " + currConnectionCount);
            Log.d(TAG, "(RATE_LOGIC) sessionCount: " + currSessionCount);

            // The connection test uses one less than the configured number; the session test uses
            // the number as it is. For example, connection_number "5" and session_number "3" pass
            // with 4 connections and 3 sessions, but not with 3 connections.
            boolean conditionOk = (
                    (currConnectionCount) >= (Long.parseLong(rateData.getConnection_number()) -1)
                            &&
                            ((currSessionCount) >= (Long.parseLong(rateData.getSession_number() ))));

            if (conditionOk) {
                String isAlreadyVoted = appData.getAlready_voted();

                if (showCustomPopUp
                        && !isAlreadyVoted.equalsIgnoreCase("YES")
                        && !RatePopUpHandler.isShownForSession()) {
                    rateUsDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isInitialized so the next parseRemoteConfigData reads remote config again. Fetches
     * the server list only when none is cached, and brings the logo and the drawer's sign-in views
     * in line with premium and login state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isInitialized = false;
        ServerListBean serverListBean = Hawk.get("server_data");
        if (serverListBean == null) {
            // The argument is false here, because the cache read just above returned null.
            // onSuccess stores the response in Hawk and in vpnServerList.
            getServerList((Hawk.get("server_data") != null));
        }

        // Only paid premium outside a trial shows the premium logo; trial users get the regular
        // one.
        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) {
            ivAppLogo.setImageResource(R.mipmap.img_fast_vpn_premium);
        } else {
            ivAppLogo.setImageResource(R.mipmap.img_fast_vpn);
        }


        if (HawkUtils.isUserLogin()) {
            menuFragment.btnSignIn.setVisibility(View.GONE);
            menuFragment.layoutSignIn.setVisibility(View.VISIBLE);

            if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial())
                menuFragment.labelPremium.setVisibility(View.VISIBLE);
            else
                menuFragment.labelPremium.setVisibility(View.GONE);

        } else {
            menuFragment.btnSignIn.setVisibility(View.VISIBLE);
            menuFragment.layoutSignIn.setVisibility(View.GONE);
        }

        // redirectStore sets this pending flag. On the next resume both requests are sent, and a
        // successful rating or free-trial reply clears the flag in onSuccess.
        if (HawkUtils.isTrailApiPending()) {
            hitRateDevice();
            getFreeTrail();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }




    /**
     * Asks the system for VPN permission before the strongSwan profile starts. The outcome always
     * reaches onActivityResult under PREPARE_VPN_SERVICE, either from the system screen or from
     * the direct call when permission already exists.
     */
    public void prepareVpnService() {
        Intent intent;
        try {
            // Check if the VPN service is available
            intent = VpnService.prepare(this);
        } catch (IllegalStateException e) {
            VpnProfileControlActivity.VpnNotSupportedError.showWithMessage(this, R.string.vpn_not_supported_during_lockdown);
            return;
        } catch (NullPointerException e) {
            VpnProfileControlActivity.VpnNotSupportedError.showWithMessage(this, R.string.vpn_not_supported);
            return;
        }
        if (intent != null) {
            // Sends Intent to Android OS to check for permission and present the UI to the user if intent is filled (initial check)
            try {
                this.startActivityForResult(intent, PREPARE_VPN_SERVICE);
            } catch (ActivityNotFoundException e) {
                VpnProfileControlActivity.VpnNotSupportedError.showWithMessage(this, R.string.vpn_not_supported);
            }
        } else {
            // service already prepared
            onActivityResult(PREPARE_VPN_SERVICE, RESULT_OK, null);
        }
    }

    /**
     * Routes every result this screen waits for by request code: VPN consent, the pre-connect
     * premium page, privacy approval (4532), the location picker (18342) and the helper's own
     * consent code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PREPARE_VPN_SERVICE: {
                // Consent starts the profile built in connectToVPN's certificate callback. A
                // refusal, or no profile, returns only the views to idle; the stored server and
                // start time are left alone.
                if (resultCode == RESULT_OK && strongSwanVpnprofile != null) {
                    strongSwanUtils.startVpnProfile(strongSwanVpnprofile);
                } else {
                    disconnectUI();
                }
            }
            break;
            case CODE_OPEN_SUBS: {
                if (resultCode == RESULT_OK) {
                    // After the pre-connect premium page, connecting goes on with no location and
                    // no auto-connect. The current server is kept if one is set; otherwise a
                    // random one is picked.
                    connectToVPN(false, null, false);
                }
            }
            break;
            case 4532: {
                if (resultCode == RESULT_OK) {
                    // After privacy approval the connect is retried as auto-connect with no
                    // location, so a random server is picked even if one was already selected.
                    connectToVPN(false, null, true);
                }
            }
            break;

            case 18342: {
                // Backing out of the location picker returns no data and leaves any running
                // connection alone.
                if (data == null) return;

                // Reloads remote-config values unless they were already parsed since the last
                // onResume.
                parseRemoteConfigData();

                // A running tunnel is stopped before the new pick is used, whichever VPN type is
                // active. This happens even when the result turns out to carry no server.
                if (isVPNConnected) {
                    if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                        strongSwanUtils.disconnect(strongSwanVpnprofile);
                    } else {
                        Intent stopVPN = new Intent(MainActivity.this, DisconnectVPN.class);
                        startActivity(stopVPN);
                    }

                }

                // Without the extra the method returns here, so a tunnel stopped just above stays
                // down.
                if (!data.hasExtra("SELECTED_SERVER")) return;
                PremiumServerBean premiumServerBean = (PremiumServerBean) data.getSerializableExtra("SELECTED_SERVER");

                if (premiumServerBean != null) {
                    currentServerBean = premiumServerBean;
                }

                tapToConnectText.setVisibility(View.INVISIBLE);
                tvGoPremium.setVisibility(View.GONE);

                // Goes through startVpnConnection so the premium-on-launch gate still applies.
                // isAutoConnect false makes connectToVPN keep the server just picked.
                startVpnConnection(false, null, false);
            }
            break;
            // The helper's own consent request code is handed back to it unchanged.
            case StrongSwanUtils.PREPARE_VPN_SERVICE: {
                strongSwanUtils.handleActivityResults(requestCode, resultCode, data);
            }
            break;

            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        }
    }

    /**
     * Order matters here. Views are found and bound before anything uses them. Remote-config
     * settings and the cached server list are loaded before the server fields are set.
     * strongSwanInit creates the helper that the later steps query. The first connected or idle
     * layout is chosen only after the listeners and animations exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        apiInteractor = new ApiInteractor(this, this);
        ButterKnife.bind(this);
        MyApplication.logFirebaseEvent("homepage_seen");
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        vpnLogListener = new VpnStatus.LogListener() {
            @Override
            public void newLog(LogItem logItem) {
            }
        };
        // Added here and removed in onDestroy, as is the state listener added by
        // setVPNStateListener.
        VpnStatus.addLogListener(vpnLogListener);

        // A ten-second minimum fetch interval lets the foreground receiver's fetchAndActivate
        // fetch new values almost every time it runs.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Values from this XML resource answer RemoteConfigHandler's reads until a fetch succeeds.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.defaults_remote_config);

        // The cached list is read before the server fields are filled, so an earlier session's
        // list can be used offline.
        ServerListBean listBean = Hawk.get("server_data");
        parseRemoteConfigData();

        if (listBean != null)
            vpnServerList = listBean.getData();

        // showVPNConnectedUI stores this server and showDisconnectedUI stores null, so after a
        // restart a running tunnel can be shown with its server.
        currentServerBean = HawkUtils.getSelectedServer();

        strongSwanInit();

        // Acts only while strongSwan is the VPN type. The totals arrive as CURRENT_TX and
        // CURRENT_RX longs, defaulting to 0, and are passed on received-first.
        receiverDataUsg = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                    if (intent != null && intent.getExtras() != null) {
                        long tx = intent.getLongExtra("CURRENT_TX", 0);
                        long rx = intent.getLongExtra("CURRENT_RX", 0);
                        setDataUsageForStrongSwan(rx, tx);
                    }
                }
            }
        };

        // The dialog's button leads to the store page through redirectStore, which also queues the
        // rating and trial requests.
        rateUsDialog = new RateUsDialog(this, new CustomClickListener() {
            @Override
            public void onBtnClick() {
                redirectStore();
            }
        });

        // initRecievers registers the receiverDataUsg created above. setDrawer must run before
        // onResume reads menuFragment, and the click handlers must be attached before the user can
        // tap.
        initRecievers();
        setVPNStateListener();
        setDrawer();
        setUpConnectionButtonAndAnimation();
        // The logo always opens the newer premium screen, while goToPremiumPage can choose the
        // older one.
        ivAppLogo.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, NewPremiumActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        });

        // For strongSwan the helper's own state decides, and without a known server the idle
        // layout is shown even while a tunnel is up. For OpenVPN the shared VpnStatus flag alone
        // decides.
        if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
            if (strongSwanUtils.isConnected()) {
                if (currentServerBean != null)
                    showVPNConnectedUI();
                else
                    showDisconnectedUI();
            } else {
                showDisconnectedUI();
            }
        } else {
            if (VpnStatus.isVPNActive()) {
                showVPNConnectedUI();
            } else {
                showDisconnectedUI();
            }
        }
        strongSwanUtils.initService();
    }

    /**
     * A second set of view references, filled by findViewById in initView before ButterKnife.bind
     * runs. disconnectUI reads mMainRL from this set.
     */
    private DrawerLayout mLayoutDrawer;
    private ImageButton mBtnDrawer;
    private ImageButton mBtnInfo;
    private ImageView mIvAppLogo;
    private ImageButton mBtnGlobe;
    private TextView mLayoutManualConnect;
    private RelativeLayout mLayoutToolbar;
    private LottieAnimationView mAnimationViewIdle;
    private LottieAnimationView mAnimationViewConnecting1;
    private LottieAnimationView mAnimationViewConnecting2;
    private LottieAnimationView mAnimationViewConnectingCircle1;
    private LottieAnimationView mAnimationViewConnectedRipple;
    private RelativeLayout mMainRL;
    private TextView mTapToConnectText;
    private TextView mTvGoPremium;
    private LinearLayout mLayoutConnectAnimations;
    private LinearLayout mLayoutConnectData;
    private RelativeLayout mLayoutConnectionData;
    private TextView mTvDownloadSpeed;
    private TextView mTvDownloadSpeedUnit;
    private TextView mTvUploadSpeed;
    private TextView mTvUploadSpeedUnit;
    private View mSeparator;
    private ImageView mBtnNextConnectedProfile;
    private TextView mTvCountryName;
    private ImageView mIvLocationInner;
    private ImageView mIvLocationOuter;
    private FrameLayout mFlLocation;
    private ImageView mIvBoosted;
    private Chronometer mTimeChronometer;
    private FrameLayout mLayoutMap;
    private LinearLayout mLayoutConnected;
    private TextView mTvConnectionBoost;
    private LinearLayout mLayoutConnectionBoost;
    private RelativeLayout mLayoutMain;
    private RelativeLayout mConnectedProfileLayout;
    private LinearLayout mRightLayout;
    private RoundedImageView mIvCountryFlag;

    private void initView() {
        this.mBtnDrawer = findViewById(R.id.btnDrawer);
        this.mBtnDrawer.setOnClickListener(this);
        this.mIvAppLogo = findViewById(R.id.ivAppLogo);
        this.mBtnInfo = findViewById(R.id.btnInfo);
        this.mBtnInfo.setOnClickListener(this);
        this.mBtnGlobe = findViewById(R.id.btnGlobe);
        this.mBtnGlobe.setOnClickListener(this);
        this.mLayoutToolbar = findViewById(R.id.layoutToolbar);
        this.mAnimationViewIdle = findViewById(R.id.animationViewIdle);
        this.mAnimationViewConnecting1 = findViewById(R.id.animationViewConnecting1);
        this.mAnimationViewConnecting2 = findViewById(R.id.animationViewConnecting2);
        this.mAnimationViewConnectingCircle1 = findViewById(R.id.animationViewConnectingCircle1);
        this.mAnimationViewConnectedRipple = findViewById(R.id.animationViewConnectedRipple);
        this.mMainRL = findViewById(R.id.mainRL);
        this.mTapToConnectText = findViewById(R.id.tapToConnectText);
        this.mTvGoPremium = findViewById(R.id.tvGoPremium);
        this.mLayoutConnectAnimations = findViewById(R.id.layoutConnectAnimations);
        this.mLayoutConnectData = findViewById(R.id.layoutConnectData);
        this.mLayoutManualConnect = findViewById(R.id.layoutManualConnect);
        this.mTimeChronometer = findViewById(R.id.timeChronometer);
        this.mLayoutConnectionData = findViewById(R.id.layoutConnectionData);
        this.mSeparator = findViewById(R.id.separator);
        this.mTvDownloadSpeed = findViewById(R.id.tvDownloadSpeed);
        this.mTvDownloadSpeedUnit = findViewById(R.id.tvDownloadSpeedUnit);
        this.mTvUploadSpeed = findViewById(R.id.tvUploadSpeed);
        this.mTvUploadSpeedUnit = findViewById(R.id.tvUploadSpeedUnit);
        this.mTvCountryName = findViewById(R.id.tvCountryName);
        this.mIvBoosted = findViewById(R.id.ivBoosted);
        this.mIvCountryFlag = findViewById(R.id.ivCountryFlag);
        this.mBtnNextConnectedProfile = findViewById(R.id.btnNextConnectedProfile);
        this.mRightLayout = findViewById(R.id.rightLayout);
        this.mConnectedProfileLayout = findViewById(R.id.connectedProfileLayout);
        this.mIvLocationOuter = findViewById(R.id.ivLocationOuter);
        this.mIvLocationInner = findViewById(R.id.ivLocationInner);
        this.mFlLocation = findViewById(R.id.flLocation);
        this.mLayoutMap = findViewById(R.id.layoutMap);
        this.mLayoutConnected = findViewById(R.id.layoutConnected);
        this.mTvConnectionBoost = findViewById(R.id.tvConnectionBoost);
        this.mLayoutConnectionBoost = findViewById(R.id.layoutConnectionBoost);
        this.mLayoutMain = findViewById(R.id.main_layout);
        this.mLayoutDrawer = findViewById(R.id.drawer_layout) ;
    }


    /**
     * Runs when the idle animation ends. Paid premium users outside a trial skip both the discount
     * set-up and the intro. Everyone else gets the discount values refreshed, and then the intro
     * unless it is already marked as shown.
     */
    private void showIntroPage() {
        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial())
            return;

        setRCDiscountVariables();

        if (HawkUtils.getIntroShown()) {
            return;
        }

        startActivity(new Intent(MainActivity.this, IntroActivityNew.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
    }

    /**
     * Copies the discount-page JSON from remote config into static fields of DiscountPageHandler.
     * All seven keys must be present with the right types. Every key is read before any setter
     * runs, so one missing or mistyped key throws, the catch logs it, and none of the values
     * change. discount_page counts as on for "on" in any letter case, such as "ON".
     */
    private void setRCDiscountVariables() {
        try {
            String rcDiscountPage = RemoteConfigHandler.getDiscountPage();
            JSONObject object = new JSONObject(rcDiscountPage);

            boolean showDiscountPage = object.getString("discount_page").equalsIgnoreCase("on");
            long rcSessionCount = object.getLong("session_number");
            long rcConnectionCount = object.getLong("connection_number");
            String rcInAppType = object.getString("discount_page_inapp_type_android");
            String rcDiscountRate = object.getString("discount_rate");
            String rcInAppDuration = object.getString("inapp_duration");
            long rcTimerCount = object.getLong("discount_page_duration");
            DiscountPageHandler.setRCSessionCount(rcSessionCount);
            DiscountPageHandler.setRCConnectionCount(rcConnectionCount);
            DiscountPageHandler.setShowDiscountPage(showDiscountPage);
            DiscountPageHandler.setRcInappType(rcInAppType);
            DiscountPageHandler.setRcDiscountRate(rcDiscountRate);
            DiscountPageHandler.setRcInappDuration(rcInAppDuration);
            DiscountPageHandler.setRcTimerCount(rcTimerCount);
            DiscountPageHandler.setFcmData(rcDiscountPage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the premium-page JSON with Gson into subsData, which goToPremiumPage uses, and the
     * slow-mode JSON into SlowMoHandler, then refreshes the discount values. isInitialized becomes
     * true only after the slow-mode block parses, so a broken slow-mode string makes every later
     * call parse everything again.
     */
    private void parseRemoteConfigData() {
        if (isInitialized) {
            return;
        }
        String rcGoPremiumData = RemoteConfigHandler.getPremiumPage();
        Gson gson = new GsonBuilder()
                .create();

        subsData = gson.fromJson(rcGoPremiumData, SubscriptonPageV2Model.class);
        rcSlowMo = RemoteConfigHandler.getSlowMode();

        try {
            JSONObject object = new JSONObject(rcSlowMo);
            long rcConnectionNumber = object.getLong("connection_number");
            long rcDuration = object.getLong("duration_slow_mode");
            // Only "on", in any letter case, enables slow mode; any other value, "yes" included,
            // turns it off.
            boolean isEnabled = object.getString("slow_mode").equalsIgnoreCase("on");
            SlowMoHandler.enableSlowMode(isEnabled);
            SlowMoHandler.setConstAllowedCnt(rcConnectionNumber);
            SlowMoHandler.setConstSlowMoTime(rcDuration);

            setRCDiscountVariables();
            isInitialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the listeners and receivers added in onCreate, initRecievers and VPNConnected, and
     * unbinds the strongSwan service. One try covers every call, so an exception from one of them
     * skips the rest before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            VpnStatus.removeLogListener(vpnLogListener);
            VpnStatus.removeStateListener(vpnStateListener);
            strongSwanUtils.unbindService();
            if (trafficReceiver != null) {
                unregisterReceiver(trafficReceiver);
            }
            if (receiverDataUsg != null) {
                unregisterReceiver(receiverDataUsg);
            }
            if (appForegroundReciver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(appForegroundReciver);
            }
            if (receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            }
            if (vpnChangeReceiver != null) {
                unregisterReceiver(vpnChangeReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Creates the strongSwan helper with callbacks that mirror the OpenVPN state listener. On
     * connect, the rate, slow-mode and discount counters each go up by one and status 1 is
     * reported. On disconnect, status 0 is reported, then the idle layout, the discount check and
     * the rate prompt follow.
     */
    private void strongSwanInit() {
        strongSwanUtils = StrongSwanUtils.getInstance(this, new StrongSwanUtils.EventListeners() {
            @Override
            public void onInit() {
            }

            @Override
            public void onConnectionStarting() {
            }


            @Override
            public void onConnected() {
                isVPNConnected = true;
                if (currentServerBean != null) {
                    // An is_boost of exactly "1", in any case, shows the boosted badge; any other
                    // value hides it.
                    boolean isBoosted = currentServerBean.getIs_boost().equalsIgnoreCase("1");
                    ivBoosted.setVisibility(isBoosted ? View.VISIBLE : View.GONE);
                }
                RatePopUpHandler.setConnectionCount(RatePopUpHandler.getConnectionCount() + 1);
                MyApplication.logFirebaseEvent("connection_established");
                // Saved so that a later start or a stop tap can get the profile back through
                // getCurrentSSProfile, even after a restart.
                HawkUtils.setCurrentSSProfile(strongSwanVpnprofile);
                if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                    VpnStateService.startObservingDataForSS(getApplicationContext());
                }
                SlowMoHandler.setConnectionCount(SlowMoHandler.getConnectionCount() + 1);
                DiscountPageHandler.setConnectionCount(DiscountPageHandler.getConnectionCount() + 1);
                // Free users start the slow-mode timer only when slow mode is on and no slow-mode
                // period is running yet. Premium users never start it here.
                if (!MyApplication.isUserPremium() && SlowMoHandler.isSlowModeEnabled() && !SlowMoHandler.inSlowMotionModeTime()) {
                    SlowMoHandler.startSlowMoTimer();
                }
                hitConnectDisconnect("1");
                VPNConnected();
                RatePopUpHandler.logAllInfo();
            }

            @Override
            public void onDisconnected() {
                isVPNConnected = false;
                HawkUtils.setCurrentSSProfile(null);
                hitConnectDisconnect("0");
                showDisconnectedUI();
                // showDiscountPage waits 100 ms before checking, so the discount screen opens over
                // the idle layout set just above.
                showDiscountPage();
                showRatePopUP();

            }

            @Override
            public void onAlreadyConnected() {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                strongSwanService = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                isVPNConnected = false;
            }

            @Override
            public void onError(String errorMessage) {
                showDisconnectedUI();
                isVPNConnected = false;
                // After an error the helper is also told to disconnect the profile, and the error
                // text it reported is shown in a dialog.
                strongSwanUtils.disconnect(strongSwanVpnprofile);
                MyApplication.logFirebaseEvent("connection_failed");
                MyApplication.logFirebaseEvent(isAutoConnect ? "connection_failed_from_auto_connect" : "connection_failed_from_country_select");
                showErrorMessage(getResources().getString(R.string.app_name), errorMessage);
            }

            @Override
            public void onVPNRestored(long tx, long rx) {
                isVPNConnected = true;
                // Takes over a tunnel that was already running: its stored profile becomes the one
                // the stop button disconnects, and the connected layout is shown.
                strongSwanVpnprofile = HawkUtils.getCurrentSSProfile();
                showVPNConnectedUI();
            }
        });
    }

    /**
     * Formats byte totals with OpenVPN's humanReadableByteCount and splits the result at the space
     * into number and unit. For example, "1.5 MB" puts "1.5" in the value view and the download
     * label plus " MB" in the unit view. Without a space, the whole string goes into the value
     * view and "KB" is used as the unit. Nothing is written unless checkStatus reports a
     * connection.
     */
    private void setDataUsageForStrongSwan(long currentRx, long currentTx) {
        if (checkStatus()) {
            String download_session = OpenVPNService.humanReadableByteCount(currentRx, false);
            String upload_session = OpenVPNService.humanReadableByteCount(currentTx, false);
            String[] download = download_session.split(" ");
            String[] upload = upload_session.split(" ");
            if (download.length > 1) {
                tvDownloadSpeed.setText(download[0]);
                tvDownloadSpeedUnit.setText(getString(R.string.downloaded_comma) + " " + download[1]);
            } else {
                tvDownloadSpeed.setText(download_session);
                tvDownloadSpeedUnit.setText(getString(R.string.downloaded_comma) + " " + "KB");
            }
            if (upload.length > 1) {
                tvUploadSpeed.setText(upload[0]);
                tvUploadSpeedUnit.setText(getString(R.string.uploaded_comma) + " " + upload[1]);
            } else {
                tvUploadSpeed.setText(upload_session);
                tvUploadSpeedUnit.setText(getString(R.string.uploaded_comma) + " " + "KB");
            }
        }
    }

    /**
     * Opens the app's Google Play page and records the vote locally: is_vote becomes "1" and the
     * trial request is marked pending, so the next onResume sends the rating and free-trial
     * requests.
     */
    private void redirectStore() {
        final String appPackageName = getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent brws = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        brws.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HawkUtils.setTrialApiPending(true);
        AppData appData = HawkUtils.getAppData();
        appData.setIs_vote("1");
        HawkUtils.setAppData(appData);
        startActivity(brws);

    }

    /**
     * Listens for OpenVPN state changes and moves the work onto the UI thread with runOnUiThread,
     * since it changes views. While strongSwan is the VPN type the callback does nothing.
     */
    private void setVPNStateListener() {
        vpnStateListener = new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String logmesage, int localizedResId, ConnectionStatus level) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                        } else {
                            // While a switch is pending, connectedProfile is tagged with the next
                            // server's country id and, when it has one, its first strongSwan id.
                            if (pendingConnectToServer != null) {
                                connectedProfile.setCountryId(pendingConnectToServer.getCountry_id());
                                if (pendingConnectToServer.getVpn_data() != null && pendingConnectToServer.getVpn_data().getStrongswan().size() > 0)
                                    connectedProfile.setVpnId(pendingConnectToServer.getVpn_data().getStrongswan().get(0).getId());
                            }
                            if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
                                showDisconnectedUI();
                                // When the old tunnel reports not connected, the parked server is
                                // connected. Since no VPN is active by then,
                                // startOpenVpnConnectionRequest clears the pending flag and server
                                // before opening the connection screen.
                                if (isPendingConnectRequest) {
                                    startOpenVpnConnectionRequest(pendingConnectToServer, getString(R.string.connect));
                                }

                                showDiscountPage();
                                showRatePopUP();
                            } else if (level == ConnectionStatus.LEVEL_CONNECTED) {
                                MyApplication.logFirebaseEvent("connection_established");
                                hitConnectDisconnect("1");
                                RatePopUpHandler.setConnectionCount(RatePopUpHandler.getConnectionCount() + 1);
                                SlowMoHandler.setConnectionCount(SlowMoHandler.getConnectionCount() + 1);
                                DiscountPageHandler.setConnectionCount(DiscountPageHandler.getConnectionCount() + 1);
                                if (!MyApplication.isUserPremium() && SlowMoHandler.isSlowModeEnabled() && !SlowMoHandler.inSlowMotionModeTime()) {
                                    SlowMoHandler.startSlowMoTimer();
                                }
                                VPNConnected();
                            } else {
                                // The levels listed here are logged as failed attempts, labelled
                                // by whether they came from auto-connect or a country pick. Only
                                // LEVEL_NONETWORK and LEVEL_AUTH_FAILED also log connection_failed
                                // and show a dialog. Levels not listed log nothing.
                                switch (level) {
                                    case LEVEL_CONNECTING_SERVER_REPLIED:
                                        MyApplication.logFirebaseEvent(!isAutoConnect ?
                                                "connection_failed_from_country_select" :
                                                "connection_failed_from_auto_connect");
                                        break;
                                    case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                                        MyApplication.logFirebaseEvent(!isAutoConnect ? "connection_failed_from_country_select"
                                                : "connection_failed_from_auto_connect");
                                        break;
                                    case LEVEL_NONETWORK:
                                        MyApplication.logFirebaseEvent(!isAutoConnect ?
                                                "connection_failed_from_country_select" : "connection_failed_from_auto_connect");
                                        MyApplication.logFirebaseEvent("connection_failed");
                                        showErrorMessage(getResources().getString(R.string.app_name), "No Network available");
                                        break;
                                    case LEVEL_AUTH_FAILED:
                                        MyApplication.logFirebaseEvent(!isAutoConnect ?
                                                "connection_failed_from_country_select" : "connection_failed_from_auto_connect");
                                        MyApplication.logFirebaseEvent("connection_failed");
                                        showErrorMessage(getResources().getString(R.string.app_name), "Authorization failed");
                                        break;
                                    case LEVEL_WAITING_FOR_USER_INPUT:
                                        MyApplication.logFirebaseEvent(!isAutoConnect ? "connection_failed_from_country_select"
                                                : "connection_failed_from_auto_connect");
                                        break;
                                    case UNKNOWN_LEVEL:
                                        MyApplication.logFirebaseEvent(!isAutoConnect ?
                                                "connection_failed_from_country_select" : "connection_failed_from_auto_connect");
                                        break;
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void setConnectedVPN(String uuid) {

            }
        };
        VpnStatus.addStateListener(vpnStateListener);
    }

    /**
     * Handles the OpenVPN traffic broadcast. download_session and upload_session arrive already
     * formatted and are split into number and unit like the strongSwan totals, with "KB" used when
     * there is no space.
     */
    private void receiveTraffic(Context context, Intent intent) {
        if (checkStatus()) {
            String download_session = intent.getStringExtra("download_session");
            String upload_session = intent.getStringExtra("upload_session");
            String[] download = download_session.split(" ");
            String[] upload = upload_session.split(" ");
            if (download.length > 1) {
                tvDownloadSpeed.setText(download[0]);
                tvDownloadSpeedUnit.setText(getString(R.string.downloaded_comma) + " " + download[1]);
            } else {
                tvDownloadSpeed.setText(download_session);
                tvDownloadSpeedUnit.setText(getString(R.string.downloaded_comma) + " " + "KB");
            }
            if (upload.length > 1) {
                tvUploadSpeed.setText(upload[0]);
                tvUploadSpeedUnit.setText(getString(R.string.uploaded_comma) + " " + upload[1]);
            } else {
                tvUploadSpeed.setText(upload_session);
                tvUploadSpeedUnit.setText(getString(R.string.uploaded_comma) + " " + "KB");
            }
        }
    }

    /**
     * For strongSwan it returns isVPNConnected. For OpenVPN it returns VpnStatus.isVPNActive once
     * connectedProfile is set, and false before that.
     */
    private boolean checkStatus() {
        boolean status = false;
        if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
            status = isVPNConnected;
        } else {
            if (connectedProfile != null && connectedProfile.getUUIDString().equals(connectedProfile.getUUIDString())) {
                return VpnStatus.isVPNActive();
            } else return false;
        }
        return status;
    }

    /**
     * Without a location there is no nearest server: a random one is taken, as without best
     * performance.
     */
    private PremiumServerBean getRandomServer(boolean isBestPerformance, Location currentLocation) {
        // Returns null when vpnServerList is null; the random branch also returns null for an
        // empty list.
        if (isBestPerformance && currentLocation != null) {
            if (vpnServerList != null) {
                PremiumServerBean bestServer = vpnServerList.get(0);
                double smallestDistance = Double.MAX_VALUE;
                for (int i = 0; i < vpnServerList.size(); i++) {
                    PremiumServerBean tempServer = vpnServerList.get(i);
                    // The >= test lets a later server at the same distance replace an earlier one.
                    // For servers at 800 km and then 300 km, smallestDistance goes from MAX to 800
                    // to 300, and the second server is returned. The lat and lng strings are
                    // parsed on each pass, so they must be numeric.
                    if (smallestDistance >= MyApplication.distance(currentLocation.getLatitude(), currentLocation.getLongitude(), Double.parseDouble(tempServer.getLat()), Double.parseDouble(tempServer.getLng()))) {
                        smallestDistance = MyApplication.distance(currentLocation.getLatitude(), currentLocation.getLongitude(), Double.parseDouble(tempServer.getLat()), Double.parseDouble(tempServer.getLng()));
                        Log.d("DIST", tempServer.getCountry() + "\t Distance: " + smallestDistance + " (PREMIUM) {lat: " + Double.parseDouble(tempServer.getLat()) + "\t long: " + Double.parseDouble(tempServer.getLng()) + "}");
                        bestServer = tempServer;
                    }
                }
                return bestServer;
            } else return null;
        } else {
            if (vpnServerList != null && vpnServerList.size() > 0) {
                Log.d("DIST", "Random Premium Server");
                return vpnServerList.get(new Random().nextInt(vpnServerList.size()));
            } else return null;
        }
    }

    /**
     * Chooses like getRandomServer, but only among free servers. At least one free server must
     * exist: the nearest branch reads get(0) and the random branch calls nextInt(size), and both
     * throw on an empty list.
     */
    private PremiumServerBean getFreeServer(boolean isBestPerformance, Location currentLocation) {
        List<PremiumServerBean> freeServers = getFreeServers(vpnServerList);

        if (isBestPerformance && currentLocation != null) {
            PremiumServerBean bestServer = freeServers.get(0);
            double smallestDistance = Double.MAX_VALUE;
            for (int i = 0; i < freeServers.size(); i++) {
                PremiumServerBean tempServer = freeServers.get(i);
                if (smallestDistance >= MyApplication.distance(currentLocation.getLatitude(), currentLocation.getLongitude(), Double.parseDouble(tempServer.getLat()), Double.parseDouble(tempServer.getLng()))) {
                    smallestDistance = MyApplication.distance(currentLocation.getLatitude(), currentLocation.getLongitude(), Double.parseDouble(tempServer.getLat()), Double.parseDouble(tempServer.getLng()));
                    Log.d("DIST", tempServer.getCountry() + "\t Distance: " + smallestDistance + " (FREE){lat: " + Double.parseDouble(tempServer.getLat()) + "\t long: " + Double.parseDouble(tempServer.getLng()) + "}");
                    bestServer = tempServer;
                }
            }
            return bestServer;
        } else {
            Log.d("DIST", "Random Free Server");
            return freeServers.get(new Random().nextInt(freeServers.size()));

        }
    }

    /**
     * Keeps servers whose is_free, trimmed, equals "1": " 1 " qualifies, "0" and "true" do not. A
     * null input gives an empty list.
     */
    private List<PremiumServerBean> getFreeServers(List<PremiumServerBean> serverBeans) {
        List<PremiumServerBean> freeServers = new ArrayList<>();
        if (serverBeans != null)
            for (PremiumServerBean tempServer : serverBeans) {
                if (tempServer.getIs_free().trim().equalsIgnoreCase("1"))
                    freeServers.add(tempServer);
            }
        return freeServers;
    }

    /**
     * Finds the drawer fragment and adds the toggle only as a drawer listener. Each slide step
     * calls requestLayout so the drawer layout is laid out again while the menu moves.
     */
    private void setDrawer() {
        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                drawerLayout.requestLayout();
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * One handler, bound by ButterKnife, for these buttons; preventMultiClick runs for every one
     * of them before the switch.
     */
    @OnClick({R.id.layoutManualConnect, R.id.layoutConnectionBoost, R.id.btnInfo, R.id.btnStop
            , R.id.btnDrawer,  R.id.tvGoPremium, R.id.connectedProfileLayout,R.id.btnGlobe})
    public void onViewClicked(View view) {
        MyApplication.preventMultiClick(view);
        switch (view.getId()) {

            // The globe button and the header link both open the location picker with the current
            // server. Its answer arrives in onActivityResult under 18342.
            case R.id.btnGlobe:
            case R.id.layoutManualConnect:
                MyApplication.logFirebaseEvent("press_country_list_from_header");
                startActivityForResult(new Intent(MainActivity.this, VirtualLocationActivity.class).putExtra("SELECTED_SERVER", currentServerBean), 18342);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                break;
            case R.id.btnDrawer:
                MyApplication.logFirebaseEvent("press_left_menu");
                MyApplication.hideSoftKeyboard(this);
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.btnInfo:
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
                break;
            case R.id.layoutConnectionBoost:
                // The label set by showVPNConnectedUI picks the action. "Boost speed" opens the
                // boost screen, super-premium users get the location picker, and free users go to
                // the premium page. A premium user who is not super-premium and whose label is
                // something else gets no action.
                if (tvConnectionBoost.getText().toString().equalsIgnoreCase(getString(R.string.boost_speed))) {
                    startActivity(new Intent(MainActivity.this, BoostSpeedActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                } else if (HawkUtils.getIsSuperPremium().equalsIgnoreCase("1") && MyApplication.isUserPremium()) {
                    startActivityForResult(new Intent(MainActivity.this, VirtualLocationActivity.class).putExtra("SELECTED_SERVER", currentServerBean), 18342);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                } else if (!MyApplication.isUserPremium()) {
                    goToPremiumPage();
                }
                break;

            case R.id.btnStop:

                // Set before disconnecting so that the idle views drop in with animation when
                // disconnectUI runs.
                isStopClicked = true;
                if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                    if (isVPNConnected) {
                        // After a restart the profile may exist only in storage, so it is loaded
                        // from there before the disconnect.
                        if (strongSwanVpnprofile == null) {
                            strongSwanVpnprofile = HawkUtils.getCurrentSSProfile();
                        }
                        strongSwanUtils.disconnect(strongSwanVpnprofile);
                        // The feedback dialog is shown right after the stop request and takes the
                        // session's figures from the speed, unit and timer views.
                        showFeedbackAlert();
                    } else {
                        showDisconnectedUI();
                    }
                } else {
                    if (VpnStatus.isVPNActive()) {
                        Intent stopVPN = new Intent(MainActivity.this, DisconnectVPN.class);
                        startActivity(stopVPN);
                        showFeedbackAlert();
                    } else {
                        showDisconnectedUI();
                    }
                }
                break;

            case R.id.tvGoPremium:
                goToPremiumPage();
                break;

            case R.id.connectedProfileLayout:
                MyApplication.logFirebaseEvent("press_country_list_from_footer");
                startActivityForResult(new Intent(MainActivity.this, VirtualLocationActivity.class).putExtra("SELECTED_SERVER", currentServerBean), 18342);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);

                break;
        }
    }

    /**
     * Paid premium users outside a trial are never sent to a premium page.
     */
    private void goToPremiumPage() {
        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial())
            return;

        // subsData comes from parseRemoteConfigData. A value of "v1" picks the older premium
        // screen; an empty page, parsed to null, the newer one.
        if (subsData != null && subsData.getMain_premium_option().equalsIgnoreCase("v1")) {
            startActivity(new Intent(MainActivity.this, GoPremiumActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        } else {
            startActivity(new Intent(MainActivity.this, NewPremiumActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        }
    }

    /**
     * Picks the screen the same way as goToPremiumPage, but opens it for a result with FOR_CONNECT
     * set. RESULT_OK under CODE_OPEN_SUBS resumes the connection.
     */
    private void goToPremiumPageForResult() {
        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial())
            return;

        if (subsData != null && subsData.getMain_premium_option().equalsIgnoreCase("v1")) {
            Intent intent = new Intent(MainActivity.this, GoPremiumActivity.class);
            intent.putExtra("FOR_CONNECT", true);
            startActivityForResult(intent, CODE_OPEN_SUBS);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        } else {
            Intent intent = new Intent(MainActivity.this, NewPremiumActivity.class);
            intent.putExtra("FOR_CONNECT", true);
            startActivityForResult(intent, CODE_OPEN_SUBS);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
        }
    }

    /**
     * Decides from remote config whether to show the post-session feedback dialog. Defaults are
     * enabled, native vote on and a 90 percent chance. A null or blank string keeps them, and a
     * parse error keeps whatever was read before the failing key.
     */
    private void showFeedbackAlert() {

        String rcString = RemoteConfigHandler.getCustomFeedback();
        boolean isEnabled = true;
        boolean showNativeVote = true;
        int appearanceRate = 90;
        if (rcString != null) {
            try {

                if (rcString.trim().length() > 0) {
                    JSONObject object = new JSONObject(rcString);
                    isEnabled = object.getString("status").equalsIgnoreCase("on");
                    // appearance_percent may carry a percent sign: "75%" splits to "75", and "75"
                    // stays "75".
                    String appearRate = object.getString("appearance_percent").split("%")[0];
                    appearanceRate = Integer.parseInt(appearRate);
                    showNativeVote = object.getString("native_vote_for_all").equalsIgnoreCase("on");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!isEnabled) return;

        Random random = new Random();
        // nextInt(100) gives 0 to 99, so with appearanceRate 90 the dialog shows for 90 of the 100
        // values. A rate of 0 never shows it and 100 always does.
        int appear = random.nextInt(100);

        boolean finalShowVotePopUp = showNativeVote;
        ConnectionFeedbackDialog.Callback callback = new ConnectionFeedbackDialog.Callback() {
            @Override
            public void onLikeClicked() {
                // A like leads to the rate dialog only when native_vote_for_all is on and the user
                // has not voted. The good-survey event is logged only while native vote is on.
                if (finalShowVotePopUp) {
                    AppData appData = HawkUtils.getAppData();
                    if (!appData.getAlready_voted().equalsIgnoreCase("YES"))
                        rateUsDialog.show();

                    MyApplication.logFirebaseEvent("connection_survey_good");
                }
            }

            @Override
            public void onDislikeClicked() {
                MyApplication.logFirebaseEvent("connection_survey_bad");
            }
        };

        if (appear < appearanceRate) {
            // Without a chosen server, the country name comes from the last connected OpenVPN
            // profile.
            if (currentServerBean == null)
                connectedProfile = ProfileManager.get(this, VpnStatus.getLastConnectedVPNProfile());
            // Each figure pairs the number view with the second space-separated word of the unit
            // view, which is the unit that setDataUsageForStrongSwan or receiveTraffic wrote after
            // the label.
            new ConnectionFeedbackDialog(this, ConnectionFeedbackDialog.LastSessionDetails.getInstance()
                    .setCountryName(currentServerBean != null ? currentServerBean.getCountry() : connectedProfile.getName())
                    .setDownloadedBytes(tvDownloadSpeed.getText().toString().split(" ")[0] + " " + tvDownloadSpeedUnit.getText().toString().split(" ")[1])
                    .setUploadedBytes(tvUploadSpeed.getText().toString().split(" ")[0] + " " + tvUploadSpeedUnit.getText().toString().split(" ")[1])
                    .setTime(timeChronometer.getText().toString()), callback).show();
        }
    }

    private void playAnimation(View view, int id) {
        view.startAnimation(AnimationUtils.loadAnimation(this, id));
    }

    /**
     * Requests the server list. onSuccess handles the reply by its URL, caching it in Hawk and
     * setting vpnServerList. Like the other request methods, it creates the interactor if it is
     * missing, with this activity as the listener.
     */
    void getServerList(boolean isDataAvailable) {
        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(MainActivity.this, MainActivity.this);
        }
        apiInteractor.getServerList();
    }

    /**
     * Reports the device rating with the device id and a fixed app_version of "1.1". A successful
     * reply logs an event and clears the pending-trial flag.
     */
    void hitRateDevice() {
        JsonObject params = new JsonObject();
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("app_version", "1.1");

        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(MainActivity.this, MainActivity.this);
        }
        apiInteractor.hitRateDevice(params);
    }

    /**
     * Asks for the free trial. A successful reply marks the user premium in the stored app data
     * and sets the device status to TRIAL.
     */
    void getFreeTrail() {
        JsonObject params = new JsonObject();
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("app_version", "1.1");

        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(MainActivity.this, MainActivity.this);
        }
        apiInteractor.getFreeTrial(params);
    }

    /**
     * Status "1" is sent on connect, and "0" on disconnect or before switching OpenVPN servers.
     * Nothing is sent until connectToVPN has set both ids, and servers without strongSwan entries
     * leave vpnId null.
     */
    void hitConnectDisconnect(String status) {
        if (vpnId == null || vpnId.length() == 0 || countryId == null || countryId.length() == 0) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("vpn_id", vpnId);
        params.addProperty("country_id", countryId);
        params.addProperty("status", status);

        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(MainActivity.this, MainActivity.this);
        }
        apiInteractor.hitConnectDisconnect(params);
    }

    /**
     * Same payload as hitConnectDisconnect, sent to the connection-status endpoint.
     * showVPNConnectedUI calls it with "1" every time the connected layout is shown.
     */
    void hitServerStatus(String status) {
        if (vpnId == null || vpnId.length() == 0 || countryId == null || countryId.length() == 0) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("vpn_id", vpnId);
        params.addProperty("country_id", countryId);
        params.addProperty("status", status);

        if (apiInteractor == null) {
            apiInteractor = new ApiInteractor(MainActivity.this, MainActivity.this);
        }
        apiInteractor.getConnectionStatus(params);
    }

    /**
     * Closes the progress dialog, ignores any response other than 200, and routes the rest by
     * request URL. Only the server-list, free-trial and rating replies change state;
     * connect/disconnect and status replies are accepted without action.
     */
    @Override
    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.DialogStop();

        if (response.code() != 200) {
            return;
        }
        JsonObject jsonObject = response.body();
        if (jsonObject != null) {
            String url = response.raw().request().url().toString();
            String status = jsonObject.get("status").getAsString();
            if (url.equalsIgnoreCase("https://api.service.example/api/user/server_list_android")) {
                if (status.equalsIgnoreCase("true")) {
                    Gson gson = new GsonBuilder()
                            .create();
                    // The whole response body, status included, is mapped to ServerListBean, and
                    // the Hawk cache and the in-memory list are replaced together.
                    ServerListBean serverListBean = gson.fromJson(jsonObject.toString(), ServerListBean.class);
                    Hawk.put("server_data", serverListBean);
                    vpnServerList = serverListBean.getData();
                }
            } else if (url.equalsIgnoreCase("https://api.service.example/api/user/user_connect_disconnect") || url.equalsIgnoreCase("https://api.service.example/api/user/user_connection_status")) {
            } else if (url.equalsIgnoreCase("https://api.service.example/api/user/get_free_trail_to_user")) {
                if (response.code() != 200) {
                    return;
                }
                try {
                    // A granted trial clears the pending flag, sets review_done to "1" and is_vote
                    // to "0", sets is_premium to 1 in the in-app data, and sets the stored device
                    // status to TRIAL.
                    HawkUtils.setTrialApiPending(false);
                    AppData appData = HawkUtils.getAppData();
                    appData.setReview_done("1");
                    appData.setIs_vote("0");
                    InappDataBean data = appData.getInapp_data();
                    data.setIs_premium(1);
                    appData.setInapp_data(data);
                    HawkUtils.setAppData(appData);
                    DeviceResponseBean deviceResponseBean = HawkUtils.getDeviceData();
                    if (deviceResponseBean != null) {
                        deviceResponseBean.setStatus("TRIAL");
                        HawkUtils.setDeviceData(deviceResponseBean);
                    }
                    // The congratulation dialog shows only when isUserPremium still answers false
                    // after these stored changes.
                    if (!MyApplication.isUserPremium()) {
                        showMessageWithTxt(getString(R.string.app_name), "Congratulations! Now you are Premium for the next 3 days", "Ok");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.equalsIgnoreCase("https://api.service.example/api/user/device_rat")) {
                MyApplication.logFirebaseEvent("custom_rate_succesfull");
                HawkUtils.setTrialApiPending(false);
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.DialogStop();
        Log.e("RES", "FAILURE");
    }

    /**
     * Back closes the open drawer first. With the drawer shut it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        MyApplication.hideSoftKeyboard(this);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            finish();
        }
    }

    /**
     * First step of the connecting chain: the idle animation is hidden and connecting1 plays. The
     * end listeners set up in setUpConnectionButtonAndAnimation take it from there.
     */
    void startConnectingAnimation() {

        animationViewIdle.setVisibility(View.GONE);
        animationViewConnecting1.setVisibility(View.VISIBLE);
        animationViewConnecting1.playAnimation();
    }

    // OnConnect Button click and connecting animation flow
    private void setUpConnectionButtonAndAnimation() {

        // Maps the upper-cased device country code to coordinates in an asset JSON keyed by code,
        // with Latitude and Longitude fields; "fr" looks up "FR". That location drives a
        // nearest-server auto-connect. An unknown code, or an exception from the server search,
        // reaches the catch, which falls back to no location and no auto-connect, so an already
        // chosen server is kept.
        connectClickListener = view -> {
            String deviceCountryCode = MyApplication.getDeviceCountryCode(this);
            if (deviceCountryCode != null && deviceCountryCode.trim().length() > 0) {
                try {
                    JSONObject mainObject = new JSONObject(MyApplication.readJSONFromAsset(MainActivity.this));
                    deviceCountryCode = deviceCountryCode.toUpperCase();
                    Log.d("DIST", "Country code selected: " + deviceCountryCode);
                    JSONObject resultObj = mainObject.getJSONObject(deviceCountryCode);
                    if (resultObj != null) {
                        Log.d("DIST", "Country Object: " + resultObj.toString());
                        double latitude = resultObj.getDouble("Latitude");
                        double longitude = resultObj.getDouble("Longitude");
                        Location location = new Location("");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        startVPNOnClick(true, location, true);
                    } else {
                        startVPNOnClick(true, null, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startVPNOnClick(true, null, false);
                }
            } else {
                startVPNOnClick(true, null, false);
            }

        }; // true is for best performance

        animationViewIdle.setOnClickListener(connectClickListener);

        tapToConnectText.setOnClickListener(connectClickListener);

        // When the idle animation finishes, showIntroPage decides about the intro screen and
        // refreshes the discount values.
        animationViewIdle.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showIntroPage();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Connecting chain: when connecting1 ends, connecting2 plays while still unconnected, or
        // VPNConnected runs. VPNConnected plays the circle; the circle's end starts the ripple,
        // and the ripple's end shows the connected or idle layout.
        animationViewConnecting1.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                {
                    animationViewConnecting1.setVisibility(View.GONE);
                    if (!isVPNConnected) {
                        animationViewConnecting2.setVisibility(View.VISIBLE);
                        animationViewConnecting2.playAnimation();
                    } else {
                        VPNConnected();
                    }
                }
            }
        });

        animationViewConnecting2.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                {
                    if (!isVPNConnected) {
                        // While unconnected, connecting2's end switches it to restart mode. Once
                        // connected, it hides itself and hands over to VPNConnected.
                        animationViewConnecting2.setRepeatMode(ValueAnimator.RESTART);
                    } else {
                        animationViewConnecting2.setVisibility(View.GONE);
                        VPNConnected();
                    }
                }
            }
        });

        animationViewConnectingCircle1.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationViewConnectingCircle1.setVisibility(View.GONE);
                {
                    animationViewConnectedRipple.setVisibility(View.VISIBLE);
                    animationViewConnectedRipple.playAnimation();
                }
            }
        });


        // The ripple's end is where the connected layout appears. If the tunnel dropped during the
        // animation, the idle layout is shown instead.
        animationViewConnectedRipple.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                {
                    animationViewConnectedRipple.setVisibility(View.GONE);
                    if (!isVPNConnected) {
                        showDisconnectedUI();
                    } else {
                        showVPNConnectedUI();
                    }
                }
            }
        });
    }

    /**
     * Brings remote-config values up to date before connecting, so slow-mode and discount rules
     * are current. parseRemoteConfigData may return early, but setRCDiscountVariables always runs
     * again.
     */
    private void startVPNOnClick(boolean isBestPerformance, Location location, boolean isAutoConnect) {
        parseRemoteConfigData();
        setRCDiscountVariables();

        startVpnConnection(isBestPerformance, location, isAutoConnect);
    }

    /**
     * Instead of connecting, plays a scripted attempt for free users in slow mode. After 1 s the
     * connecting text appears; 2 s later the finding-server text; 6 s later the servers-busy text
     * with the premium button popping in; after a last 6 s the only-premium text, and the views
     * return to idle, about 15 s in all. Each task starts the next from onPostExecute, so they run
     * one after another.
     */
    private void handleSlowMotionMode() {
        try {
            tapToConnectText.setVisibility(View.INVISIBLE);
            tvGoPremium.setVisibility(View.GONE);
            // The text's click is removed so a tap cannot start a second attempt during the
            // sequence; onlyPremiumText puts it back.
            tapToConnectText.setOnClickListener(null);
            startConnectingAnimation();
            AsyncTask<Void, Void, Void> onlyPremiumText = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void param) {
                    super.onPostExecute(param);
                    tapToConnectText.setText(R.string.only_premium_servers_are_available);
                    if (connectClickListener != null) {
                        tapToConnectText.setOnClickListener(connectClickListener);
                    }
                    disconnectUI();
                }
            };
            AsyncTask<Void, Void, Void> busyServerText = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void param) {
                    super.onPostExecute(param);
                    tapToConnectText.setText(R.string.free_servers_are_busy_now);
                    // Scales the premium button from 0 to full size over 500 ms with a bounce.
                    PropertyValuesHolder pvhYGrow = PropertyValuesHolder.ofFloat("scaleY", 0, 1.0f);
                    PropertyValuesHolder pvhXGrow = PropertyValuesHolder.ofFloat("scaleX", 0, 1.0f);
                    firstAnim = ObjectAnimator.ofPropertyValuesHolder(tvGoPremium, pvhYGrow, pvhXGrow);
                    firstAnim.setDuration(500);
                    firstAnim.setInterpolator(new BounceInterpolator());
                    tvGoPremium.setVisibility(View.VISIBLE);
                    firstAnim.start();
                    onlyPremiumText.execute();
                }
            };
            AsyncTask<Void, Void, Void> findingServerTextTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void param) {
                    super.onPostExecute(param);
                    tapToConnectText.setText(R.string.trying_to_find_available_server);
                    busyServerText.execute();
                }
            };
            AsyncTask<Void, Void, Void> connectingTask2 = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void param) {
                    super.onPostExecute(param);

                    tapToConnectText.setText(R.string.text_connecting);
                    tapToConnectText.setVisibility(View.VISIBLE);
                    findingServerTextTask.execute();
                }
            };
            connectingTask2.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gate before connecting. Paid premium users, and everyone when remote config turns
     * premium-on-launch off, connect at once. Others see the premium page first, and a RESULT_OK
     * from it connects with no location and no auto-connect.
     */
    private void startVpnConnection(boolean isBestPerformance, Location location, boolean isAutoConnect) {
        if (!MyApplication.cd.isConnectedToInternet()) {
            showErrorMessage(getResources().getString(R.string.app_name), "Please connect to internet");
            return;
        }
        if ((MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) || !RemoteConfigHandler.getShowPremiumOnLaunch()) {
            connectToVPN(isBestPerformance, location, isAutoConnect);
        } else {
            goToPremiumPageForResult();
        }
    }

    /**
     * Checks the network again because onActivityResult enters here directly. Then it applies the
     * privacy and slow-mode gates, picks the server, stores its ids, and starts the tunnel for the
     * active VPN type.
     */
    private void connectToVPN(boolean isBestPerformance, Location location, boolean isAutoConnect) {
        if (!MyApplication.cd.isConnectedToInternet()) {
            showErrorMessage(getResources().getString(R.string.app_name), "Please connect to internet");
            return;
        }
        this.isAutoConnect = isAutoConnect;
        // When remote config turns the privacy popup on, connecting stops until privacy_accepted
        // is stored. PrivacyActivity answers under 4532, which retries as auto-connect.
        if (RemoteConfigHandler.getPrivacyApprovalPopup().equalsIgnoreCase("true")) {
            if (!Hawk.get("privacy_accepted", false)) {
                Intent intent = new Intent(this, PrivacyActivity.class);
                startActivityForResult(intent, 4532);
                return;
            }
        }

        tapToConnectText.setVisibility(View.INVISIBLE);
        tvGoPremium.setVisibility(View.GONE);
        PremiumServerBean premiumServerBean;
        // Premium users, trial included, choose from every server; others choose from free servers
        // only. The current server is kept unless none is set or the call is an auto-connect.
        if (MyApplication.isUserPremium()) {
            if (currentServerBean == null || isAutoConnect)
                premiumServerBean = getRandomServer(isBestPerformance, location);
            else
                premiumServerBean = currentServerBean;
        } else {
            if (currentServerBean == null || isAutoConnect)
                premiumServerBean = getFreeServer(isBestPerformance, location);
            else
                premiumServerBean = currentServerBean;

        }
        // Slow mode applies only to users who are neither premium nor in a trial. The server
        // picked above is then dropped, and currentServerBean stays as it was.
        if (!MyApplication.isUserPremium() && !MyApplication.isUserInTrial() && SlowMoHandler.inSlowMotionMode()) {
            handleSlowMotionMode();
            return;
        } else {
            if (premiumServerBean != null) {
                currentServerBean = premiumServerBean;
                countryId = premiumServerBean.getCountry_id();

                // A server without strongSwan entries (OpenVPN only) has no vpn id to report.
                vpnId = premiumServerBean.getVpn_data() != null && premiumServerBean.getVpn_data().getStrongswan().size() > 0
                        ? premiumServerBean.getVpn_data().getStrongswan().get(0).getId() : null;
                // strongSwan path: the CA certificate of the server's first strongSwan entry is
                // imported, and only in the import callback is the profile built and consent
                // requested. A server without strongSwan entries starts nothing.
                if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                    VpnProfile.connectedServer = currentServerBean.getCountry();
                    if (currentServerBean.getVpn_data() != null) {
                        if (currentServerBean.getVpn_data().getStrongswan().size() > 0) {
                            String certName = premiumServerBean.getVpn_data().getStrongswan().get(0).getCa_cert();
                            startConnectingAnimation();
                            MyApplication.importCertificate(getApplicationContext(), certName, () -> {
                                ServerListBean.DataBean.VpnDataBean.StrongswanBean strongswanBean = currentServerBean.getVpn_data().getStrongswan().get(0);
                                String server = strongswanBean.getLink();
                                String serverBeingConnected = strongswanBean.getLink();
                                String username;
                                String password;
                                // Logged-in users connect with their stored credentials; everyone
                                // else uses the credentials that come with the server entry.
                                if (HawkUtils.isUserLogin()) {
                                    username = HawkUtils.getUsername();
                                    password = HawkUtils.getPassword();
                                } else {
                                    username = strongswanBean.getUser();
                                    password = strongswanBean.getPassword();
                                }

                                strongSwanVpnprofile = MyApplication.connectToStrongSwan(getApplicationContext(),
                                        server, serverBeingConnected, username, password);
                                // When the helper already reports a connection, disconnect is
                                // called with the newly built profile and no new connection is
                                // started here.
                                if (!strongSwanUtils.isConnected()) {
                                    new DelayConnectionChecker().execute();
                                    prepareVpnService();
                                } else {
                                    strongSwanUtils.disconnect(strongSwanVpnprofile);
                                }
                            });
                        }
                    }
                } else {
                    // OpenVPN path: no certificate import. startOpenVpnConnectionRequest either
                    // opens the connection screen or stops the running tunnel and parks the
                    // server.
                    new DelayConnectionChecker().execute();
                    startOpenVpnConnectionRequest(premiumServerBean, getString(R.string.connect));
                }
            }
        }
    }

    /**
     * Called by the connect callbacks and by the connecting animations when they end while
     * connected. It sets the flag, hides the connecting views, plays the circle, and starts
     * listening for "traffic_action" broadcasts.
     */
    private void VPNConnected() {
        isVPNConnected = true;
        animationViewConnecting1.setVisibility(View.GONE);
        animationViewConnecting2.setVisibility(View.GONE);

        animationViewConnectingCircle1.setVisibility(View.VISIBLE);
        animationViewConnectingCircle1.playAnimation();

        // One receiver at a time: the last connection's goes before the next is registered.
        if (trafficReceiver != null) {
            unregisterReceiver(trafficReceiver);
        }
        trafficReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiveTraffic(context, intent);
            }
        };
        registerReceiver(trafficReceiver, new IntentFilter("traffic_action"));
    }

    /**
     * Waits 5 s off the UI thread, then logs a slow-connection event if the active VPN type still
     * reports no tunnel; it changes nothing else. isAutoConnect is read when it finishes, so a
     * newer attempt's value is the one used.
     */
    private class DelayConnectionChecker extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
                if (!strongSwanUtils.isConnected()) {
                    MyApplication.logFirebaseEvent(!isAutoConnect ? "connection_more_then_5_seconds_from_country_select" : "connection_more_then_5_seconds_from_auto_connect");
                }
            } else {
                if (!VpnStatus.isVPNActive()) {
                    MyApplication.logFirebaseEvent(!isAutoConnect ? "connection_more_then_5_seconds_from_country_select" : "connection_more_then_5_seconds_from_auto_connect");
                }
            }
        }
    }

    /**
     * Waits 100 ms in the background, then opens the discount screen if DiscountPageHandler's
     * counters and remote values allow it.
     */
    private void showDiscountPage() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);
                if (DiscountPageHandler.shouldShowDiscountOffer()) {
                    startActivity(new Intent(MainActivity.this, DiscountedActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);
                }
            }
        }.execute();
    }

    /**
     * Places the marker over the map at the connected country and pulses it. firstAnim shrinks the
     * outer ring to 0.3 over 800 ms, and its end starts secondAnim, which grows the ring back to 1
     * and restarts firstAnim when it ends. The loop goes on until showDisconnectedUI pauses both.
     * Earlier animators are ended and cancelled before being replaced.
     */
    private void setMapBlinkAnim(String countryCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting to the map view, and later to the marker frame, runs the placement in
                // later turns of the UI thread, after the current one completes.
                layoutMap.post(new Runnable() {
                    @Override
                    public void run() {
                        if (firstAnim != null) {
                            firstAnim.end();
                            firstAnim.cancel();
                        }
                        PropertyValuesHolder pvhYshrink = PropertyValuesHolder.ofFloat("scaleY", 0.3f);
                        PropertyValuesHolder pvhXshrink = PropertyValuesHolder.ofFloat("scaleX", 0.3f);
                        firstAnim = ObjectAnimator.ofPropertyValuesHolder(ivLocationOuter, pvhYshrink, pvhXshrink);
                        firstAnim.setDuration(800);
                        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                Log.d(TAG, "onAnimationStart: 1");
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                Log.d(TAG, "onAnimationEnd: 1");
                                secondAnim.start();

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        };
                        firstAnim.addListener(animatorListener);
                        if (secondAnim != null) {
                            secondAnim.end();
                            secondAnim.cancel();
                        }
                        PropertyValuesHolder pvhYgrow = PropertyValuesHolder.ofFloat("scaleY", 1f);
                        PropertyValuesHolder pvhXgrow = PropertyValuesHolder.ofFloat("scaleX", 1f);
                        secondAnim = ObjectAnimator.ofPropertyValuesHolder(ivLocationOuter, pvhYgrow, pvhXgrow);
                        secondAnim.setDuration(800);
                        Animator.AnimatorListener animatorListener1 = new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                Log.d(TAG, "onAnimationStart: 2");
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                Log.d(TAG, "onAnimationEnd: 2");

                                firstAnim.start();

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        };
                        secondAnim.addListener(animatorListener1);
                        flLocation.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(20);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {

                                    float layoutMapX = layoutMap.getX();
                                    float layoutmapY = layoutMap.getY();
                                    float layoutMapHeight = layoutMap.getMeasuredHeight();
                                    float layoutMapWidth = layoutMap.getMeasuredWidth();
                                    CountryMapLocation currentCountryLocation = null;
                                    if (countryCode != null) {
                                        // Country codes map to fixed fractional positions held in
                                        // MyApplication; any code not listed uses the Canada
                                        // position. Callers replace a null code with "IN" before
                                        // calling.
                                        switch (countryCode) {
                                            case "SG":
                                                currentCountryLocation = MyApplication.singaporeLocation;
                                                break;
                                            case "FR":
                                                currentCountryLocation = MyApplication.franceLocation;
                                                break;
                                            case "IN":
                                                currentCountryLocation = MyApplication.indiaLocation;
                                                break;
                                            case "US":
                                                currentCountryLocation = MyApplication.usLocation;
                                                break;
                                            case "NL":
                                                currentCountryLocation = MyApplication.netherlandsLocation;
                                                break;
                                            case "JP":
                                                currentCountryLocation = MyApplication.japanLocation;
                                                break;
                                            case "DE":
                                                currentCountryLocation = MyApplication.germanyLocation;
                                                break;
                                            case "CA":
                                                currentCountryLocation = MyApplication.canadaLocation;
                                                break;
                                            case "TR":
                                                currentCountryLocation = MyApplication.turkeyLocation;
                                                break;
                                            case "UK":
                                                currentCountryLocation = MyApplication.ukLocation;
                                                break;
                                            default:
                                                currentCountryLocation = MyApplication.canadaLocation;
                                                break;
                                        }
                                    }
                                    // The fractions scale by the map's measured size: a map 1000
                                    // px wide with an x of 0.25 puts the marker at X 250.
                                    float yPointToMove = layoutMapHeight * currentCountryLocation.getY();
                                    float xPointToMove = layoutMapWidth * currentCountryLocation.getX();
                                    flLocation.setY(yPointToMove);
                                    flLocation.setX(xPointToMove);
                                    flLocation.setVisibility(View.VISIBLE);
                                    firstAnim.start();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shows the connected layout. It stores the selected server, restores the session start time
     * so the timer survives restarts, fills in country and flag for the active type, sets the
     * boost button's text, reports status 1, and starts the map pulse.
     */
    private void showVPNConnectedUI() {
        HawkUtils.setSelectedServer(currentServerBean);
        long startTimeForVPN = 0;
        // Hawk may return the start time as a Long or an Integer; showDisconnectedUI writes the
        // int 0. Both types are read, and anything else counts as 0, which means a new start now.
        if (Hawk.get("vpn_start_time") instanceof Long) {
            startTimeForVPN = (long) Hawk.get("vpn_start_time");
        } else if (Hawk.get("vpn_start_time") instanceof Integer) {
            startTimeForVPN = Long.valueOf("" + ((int) Hawk.get("vpn_start_time"))).longValue();
        }
        long currentTime = System.currentTimeMillis();
        if (startTimeForVPN <= 0) {
            startTimeForVPN = currentTime;
        }
        Hawk.put("vpn_start_time", startTimeForVPN);


        // Converts the wall-clock start to the elapsedRealtime scale the Chronometer uses: base =
        // start + (elapsed - now). A start 90 s ago gives a base 90 s behind elapsedRealtime, so
        // the timer reads 00:01:30.
        startTimeForVPN = startTimeForVPN + (SystemClock.elapsedRealtime() - System.currentTimeMillis());
        timeChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                long time = SystemClock.elapsedRealtime() - cArg.getBase();

                // Splits the elapsed milliseconds into hours, minutes and seconds: 3,725,000 ms
                // gives 1, 2 and 5, shown as "01:02:05". Hours are not wrapped, so 100 hours shows
                // "100".
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;

                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";
                cArg.setText(hh + ":" + mm + ":" + ss);

            }
        });
        timeChronometer.setBase(startTimeForVPN);
        timeChronometer.start();

        String lastVPNUUID = VpnStatus.getLastConnectedVPNProfile();
        if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
            if (currentServerBean != null) {
                setStrongSwanProfileData();
            }
        } else {
            connectedProfile = ProfileManager.get(this, lastVPNUUID);
            if (connectedProfile != null)
                setOpenVpnProfileData();
        }

        layoutManualConnect.setVisibility(View.GONE);
        layoutConnectAnimations.setVisibility(View.GONE);

        layoutConnectionData.setVisibility(View.VISIBLE);
        playAnimation(layoutConnectionData, R.anim.modal_in_v2);

        layoutConnected.setVisibility(View.VISIBLE);
        playAnimation(layoutConnected, R.anim.modal_in_v2);
        tapToConnectText.setVisibility(View.INVISIBLE);

        // The button label depends on the plan. Super-premium users get the change-location text,
        // other paid premium users get boost speed with a flash icon, and free or trial users get
        // the premium prompt. onViewClicked decides its action from this text.
        if (MyApplication.isUserPremium() && !MyApplication.isUserInTrial()) {
            if (HawkUtils.getIsSuperPremium().equalsIgnoreCase("1")) {
                tvConnectionBoost.setText(getString(R.string.change_location));
                tvConnectionBoost.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                tvConnectionBoost.setText(getString(R.string.boost_speed));
                tvConnectionBoost.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_flash), null, null, null);
            }
        } else {
            tvConnectionBoost.setText(getString(R.string.get_more_with_premium));
            tvConnectionBoost.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        layoutConnectionBoost.setVisibility(View.VISIBLE);
        // first_connection counts as true when it was never stored, so the newly-connected screen
        // opens on the first connected layout.
        boolean isFirstTimeConnection = Hawk.get("first_connection", true);
        hitServerStatus("1");
        if (isFirstTimeConnection) {
            startActivity(new Intent(this, NewlyConnectedActivity.class));
        }
        if (HawkUtils.getVpnType().equalsIgnoreCase("Strongswan")) {
            // For strongSwan the server must be resolvable. Without one, the stored profile is
            // disconnected and the rest of the connected layout is skipped.
            PremiumServerBean selectedServer = getSelectedServer();
            if (selectedServer == null) {
                strongSwanUtils.disconnect(HawkUtils.getCurrentSSProfile());
                return;
            }
            country_code = selectedServer.getCountry_code();
            // A missing country code falls back to "IN" for the marker position.
            if (country_code == null) {
                country_code = "IN";
            }
            if (selectedServer != null) {
                boolean isBoosted = selectedServer.getIs_boost().equalsIgnoreCase("1");
                ivBoosted.setVisibility(isBoosted ? View.VISIBLE : View.GONE);

            }

            setMapBlinkAnim(country_code);
        } else {
            // For OpenVPN the country code comes from the connected profile, and the boost badge
            // from the selected server.
            country_code = connectedProfile.getCountryCode();
            PremiumServerBean currentServer = getSelectedServer();
            if (getSelectedServer() != null) {
                boolean isBoosted = currentServer.getIs_boost().equalsIgnoreCase("1");
                ivBoosted.setVisibility(isBoosted ? View.VISIBLE : View.GONE);
            }
            if (country_code == null) {
                country_code = "IN";
            }
            setMapBlinkAnim(country_code);
        }


    }

    /**
     * The flag is loaded by Picasso from the selected server's image URL, or else comes from a
     * drawable named flag_ plus the lower-case code, "flag_de" for DE. The list selection then
     * matches the profile's custom id against each server's country id. Any exception is only
     * logged.
     */
    private void setOpenVpnProfileData() {
        tvCountryName.setText(connectedProfile.getName());


        try {
            String flagCountryCode = connectedProfile.getCountryCode().toLowerCase();
            PremiumServerBean server = getSelectedServer();
            if (server != null) {
                String flag = server.getCountry_flag_img();
                Picasso.get()
                        .load(flag)
                        .into(ivCountryFlag);
            } else {
                int countryIdentifier = getResources().getIdentifier("flag_" + flagCountryCode, "drawable", getPackageName());
                ivCountryFlag.setImageResource(countryIdentifier);
            }

            btnNextConnectedProfile.setVisibility(View.VISIBLE);
            if (vpnServerList != null && vpnServerList.size() > 0) {
                for (PremiumServerBean serverBean : vpnServerList) {
                    if (serverBean.getCountry_id().equalsIgnoreCase(connectedProfile.getmCustomId())) {
                        serverBean.setSelected(true);
                    } else {
                        serverBean.setSelected(false);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The flag always comes from the drawable flag_<lower-case code>; getIdentifier returns 0 for
     * a name that does not exist. The list is marked by matching country ids with
     * currentServerBean.
     */
    private void setStrongSwanProfileData() {
        tvCountryName.setText(currentServerBean.getCountry());
        try {
            String flagCountryCode = currentServerBean.getCountry_code().toLowerCase();
            int countryIdentifier = getResources().getIdentifier("flag_" + flagCountryCode, "drawable", getPackageName());
            ivCountryFlag.setImageResource(countryIdentifier);
            btnNextConnectedProfile.setVisibility(View.VISIBLE);

            if (vpnServerList != null && vpnServerList.size() > 0) {
                for (PremiumServerBean serverBean : vpnServerList) {
                    if (serverBean.getCountry_id().equalsIgnoreCase(currentServerBean.getCountry_id())) {
                        serverBean.setSelected(true);
                    } else {
                        serverBean.setSelected(false);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns to idle. It clears the stored server and start time so the next connected layout
     * starts a new timer, pauses the marker pulse, stops strongSwan data observation, and unmarks
     * every listed server.
     */
    private void showDisconnectedUI() {
        tvGoPremium.setVisibility(View.GONE);
        tapToConnectText.setText(R.string.tap_to_connect);
        HawkUtils.setSelectedServer(null);
        if (secondAnim != null) {
            secondAnim.pause();
        }
        if (firstAnim != null) {
            firstAnim.pause();
        }
        flLocation.setVisibility(View.GONE);
        VpnStateService.stopObservingDataForSS();
        // Written as the int 0; showVPNConnectedUI reads that back as having no start time.
        Hawk.put("vpn_start_time", 0);
        disconnectUI();
        if (vpnServerList != null && vpnServerList.size() > 0) {
            for (PremiumServerBean serverBean : vpnServerList) {
                serverBean.setSelected(false);
            }
        }
    }

    /**
     * The view-only part of returning to idle, also used when consent is refused and when the
     * slow-mode sequence ends. Unlike showDisconnectedUI, it keeps the stored server and the start
     * time.
     */
    private void disconnectUI() {
        animationViewConnecting1.setVisibility(View.GONE);
        animationViewConnecting2.setVisibility(View.GONE);
        animationViewConnectingCircle1.setVisibility(View.GONE);

        layoutConnected.setVisibility(View.GONE);
        layoutConnectionData.setVisibility(View.GONE);
        layoutConnectionBoost.setVisibility(View.GONE);

        animationViewIdle.setVisibility(View.VISIBLE);

        mMainRL.setVisibility(View.VISIBLE);
        if (isStopClicked) {
            playAnimation(mMainRL, R.anim.modal_in_top);
        }

        tapToConnectText.setVisibility(View.VISIBLE);
        if (isStopClicked) {
            playAnimation(tapToConnectText, R.anim.modal_in_top);
        }
        layoutManualConnect.setVisibility(View.VISIBLE);
        if (isStopClicked) {
            playAnimation(layoutManualConnect, R.anim.modal_in_top);
        }
        layoutConnectAnimations.setVisibility(View.VISIBLE);
        if (isStopClicked) {
            playAnimation(layoutConnectAnimations, R.anim.modal_in_top);
        }
        // Played once for the stop that asked for them.
        isStopClicked = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGlobe:
                break;

            default:
                break;
        }
    }

    /**
     * With a tunnel up, it stops the tunnel through DisconnectVPN, reports status 0 and offers
     * feedback. When vpnAction matches the localized connect text, the server is also parked as
     * pending, to be connected when the state listener sees LEVEL_NOTCONNECTED. With no tunnel, it
     * clears the pending state and opens ConnectionActivity.
     */
    private void startOpenVpnConnectionRequest(PremiumServerBean premiumServerBean, String vpnAction) {
        if (VpnStatus.isVPNActive()) {
            if (vpnAction.equalsIgnoreCase(getString(R.string.connect))) {
                pendingConnectToServer = premiumServerBean;
                isPendingConnectRequest = true;
            }
            Intent stopVPN = new Intent(MainActivity.this, DisconnectVPN.class);
            startActivity(stopVPN);
            hitConnectDisconnect("0");
            showFeedbackAlert();
        } else {
            isPendingConnectRequest = false;
            pendingConnectToServer = null;
            startConnectingAnimation();

            // Only the first OpenVPN entry is used, so the server must have vpn_data with at least
            // one OpenVPN entry. Its config, address, port and certificate text go to
            // ConnectionActivity as extras.
            ServerListBean.DataBean.VpnDataBean.OpenVpnBean serverConfig = premiumServerBean.getVpn_data().getOpen_vpn().get(0);
            String username;
            String password;
            if (!HawkUtils.isUserLogin()) {
                username = premiumServerBean.getVpn_data().getOpen_vpn().get(0).getUser();
                password = premiumServerBean.getVpn_data().getOpen_vpn().get(0).getPassword();
            } else {
                username = HawkUtils.getUsername();
                password = HawkUtils.getPassword();
            }

            startActivity(new Intent(MainActivity.this, ConnectionActivity.class).putExtra("serverName", premiumServerBean.getCountry())
                    .putExtra("mFlag", premiumServerBean.getFlag())
                    .putExtra("countryCode", premiumServerBean.getCountry_code())
                    .putExtra("id", premiumServerBean.getCountry_id())
                    .putExtra("server_data", serverConfig)
                    .putExtra("soldemex_user1.ovpn", premiumServerBean.getVpn_data().getOpen_vpn().get(0).getOpenvpn_cert())
                    .putExtra("SERVER_HOST", premiumServerBean.getVpn_data().getOpen_vpn().get(0).getOpenvpn_address())
                    .putExtra("SERVER_PORT", premiumServerBean.getVpn_data().getOpen_vpn().get(0).getOpenvpn_port())
                    .putExtra("USERNAME", username)
                    .putExtra("PASSWORD", password)
            );
        }
    }

    /**
     * Public entry that calls the restorePurchases method inherited from BaseInAppActivity.
     */
    public void restorePurchase() {
        restorePurchases();
    }

    @Override
    public void OnInAppPurchaseFetched() {

    }

    /**
     * A successful purchase recreates the activity so that onCreate and onResume read premium
     * state again; a failure only shows a toast.
     */
    @Override
    public void OnProductPurchased(boolean isPurchased) {
        if (isPurchased) {
            Toast.makeText(MainActivity.this, getString(R.string.premium_activated), Toast.LENGTH_LONG).show();
            recreate();
        } else {
            Toast.makeText(MainActivity.this, getString(R.string.err_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks in vpnServerList the server whose country id matches currentServerBean and unmarks the
     * rest. It returns the server stored in Hawk when there is one, and the match otherwise. Both
     * vpnServerList and currentServerBean must be set before calling.
     */
    PremiumServerBean getSelectedServer() {
        PremiumServerBean premiumServerBean = null;
        for (PremiumServerBean serverBean : vpnServerList) {
            if (serverBean.getCountry_id().equalsIgnoreCase(currentServerBean.getCountry_id())) {
                serverBean.setSelected(true);
                premiumServerBean = serverBean;
            } else {
                serverBean.setSelected(false);
            }
        }
        if (HawkUtils.getSelectedServer() != null) {
            return HawkUtils.getSelectedServer();
        } else
            return premiumServerBean;
    }

    private void initVpnChangeReciver() {
    }


}
