/*
 * Connects an activity to strongSwan's VpnStateService, starts VPN profiles through the system
 * consent flow, and turns service state changes into EventListeners callbacks. A getInstance
 * factory builds a ServiceConnection that stores the bound service in the static mService and
 * registers a state listener. initService then binds. startVpnProfile packs a profile into a
 * Bundle, and prepareVpnService asks VpnService.prepare for user consent. handleActivityResults,
 * which the activity feeds from its result callback, finally calls mService.connect. Because
 * mService is static, every instance and the static isConnected share whichever service was bound
 * last.
 */
package com.soldemex.app.Utils;

import android.app.Activity;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;

import com.soldemex.app.R;
import com.soldemex.app.appUI.activity.MainActivity;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;

public class StrongSwanUtils {

    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";

    public static final String DISCONNECT = "org.strongswan.android.action.DISCONNECT";

    public static final String EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID";

    /**
     * Request code for the consent activity; handleActivityResults does not check the code it
     * receives.
     */
    public static final int PREPARE_VPN_SERVICE = 0;
    public static final String DIALOG_TAG = "Dialog";
    public static final String WAITING_FOR_RESULT = "WAITING_FOR_RESULT";
    public static final String PROFILE_NAME = "PROFILE_NAME";
    public static final String PROFILE_REQUIRES_PASSWORD = "REQUIRES_PASSWORD";
    public static final String PROFILE_RECONNECT = "RECONNECT";
    public static final String PROFILE_DISCONNECT = "DISCONNECT";

    /**
     * Assigned in every onServiceConnected; the static isConnected reads it, so it reflects the
     * most recent binding of any instance.
     */
    public static VpnStateService mService;

    /**
     * True while the system consent activity is open, so that further start requests only replace
     * mProfileInfo.
     */
    public boolean mWaitingForResult;
    /**
     * Bundle later passed to mService.connect; it holds the profile UUID, credentials, name and
     * password flag.
     */
    public Bundle mProfileInfo;
    private static final String TAG = "StrongSwanUtils";

    /**
     * Callbacks driven by the service connection and the state listener; the one-argument
     * getInstance installs an implementation whose methods all do nothing.
     */
    public interface EventListeners {
        void onInit();

        void onError(String message);

        void onConnectionStarting();

        void onConnected();

        void onServiceConnected(ComponentName name, IBinder service);

        void onServiceDisconnected(ComponentName name);

        void onAlreadyConnected();

        void onDisconnected();

        void onVPNRestored(long bytesIn, long bytesOut);
    }

    EventListeners eventListeners;
    VpnStateService.VpnStateListener stateListener;

    public ServiceConnection mServiceConnection;
    public MainActivity activity;

    /**
     * Instances come only from the getInstance factories, which set activity and
     * mServiceConnection before initService or prepareVpnService can use them.
     */
    private StrongSwanUtils() {

    }

    /**
     * A null argument leaves the current listener in place.
     */
    public StrongSwanUtils setEventListener(EventListeners eventListeners) {
        if (eventListeners == null) {
            return this;
        }
        this.eventListeners = eventListeners;
        return this;
    }

    /**
     * Binding is asynchronous: onInit fires right after the request, before mService is set in
     * onServiceConnected. A start before then finds mService null, and handleActivityResults skips
     * the connect.
     */
    public void initService() {
        activity.bindService(new Intent(activity, VpnStateService.class), mServiceConnection,
                Service.BIND_AUTO_CREATE);
        eventListeners.onInit();
    }

    /**
     * Only valid after initService. Unbinding a connection that was never bound throws
     * IllegalArgumentException. The state listener goes too, so the service keeps no hold on the
     * activity.
     */
    public void unbindService() {
        if (mService != null) {
            mService.unregisterListener(stateListener);
        }
        activity.unbindService(mServiceConnection);
    }

    /**
     * CONNECTING counts as connected, and any error state reports false even when the state is
     * CONNECTED.
     */
    public static boolean isConnected() {
        if (mService == null) {
            return false;
        }
        if (mService.getErrorState() != VpnStateService.ErrorState.NO_ERROR) {
            return false;
        }
        return mService.getState() == VpnStateService.State.CONNECTED ||
                mService.getState() == VpnStateService.State.CONNECTING;
    }

    /**
     * Acts only while connected or connecting; with a non-null profile, onDisconnected is called
     * before the service is told to disconnect.
     */
    public void disconnect(VpnProfile profile) {
        if (mService != null && (mService.getState() == VpnStateService.State.CONNECTED ||
                mService.getState() == VpnStateService.State.CONNECTING)) {

            if (profile != null) {
                eventListeners.onDisconnected();
                mService.disconnect();
            } else {
                Bundle args = new Bundle();
                args.putBoolean(PROFILE_DISCONNECT, true);
            }

        }
    }

    /**
     * The bundle keys "_uuid", "username" and "password", plus the name and password flag, form
     * the profile data the service connects with.
     */
    public void startVpnProfile(VpnProfile profile) {

        Bundle args = new Bundle();
        args.putString("_uuid", profile.getUUID().toString());
        args.putString("username", profile.getUsername());
        args.putString("password", profile.getPassword());

        // A password is needed only when the profile's VPN type has the user/password feature.
        boolean requiresPassword = profile.getVpnType().has(VpnType.VpnTypeFeature.USER_PASS);

        args.putBoolean(PROFILE_REQUIRES_PASSWORD, requiresPassword);
        args.putString(PROFILE_NAME, profile.getName());

        // The already-connected check comes after the bundle is built, and it ends the request
        // with onAlreadyConnected alone.
        if (isConnected()) {
            eventListeners.onAlreadyConnected();
            return;
        }

        startVpnProfile(args);
    }

    private void startVpnProfile(Bundle args) {

        // A profile that needs a password but has none ends here, with no callback.
        if (args.getBoolean(PROFILE_REQUIRES_PASSWORD) && args.getString("password") == null) {
            return;
        }
        prepareVpnService(args);
    }

    protected void prepareVpnService(Bundle args) {

        if (mWaitingForResult) {
            /* If we're already waiting for a result we just store the new
             * profile, it is used once the result arrives.
             */
            mProfileInfo = args;
            return;
        }

        Intent intent;

        try {
            // prepare returns an Intent when the user must still grant VPN permission, and null
            // when it is already granted.
            intent = VpnService.prepare(activity);
        } catch (IllegalStateException ex) {
            // The two caught exceptions map to different string resources: IllegalStateException
            // to the lockdown message and NullPointerException to the general unsupported message.
            eventListeners.onError(activity.getResources().getString(R.string.vpn_not_supported_during_lockdown));
            return;
        } catch (NullPointerException npe) {
            eventListeners.onError(activity.getResources().getString(R.string.vpn_not_supported));
            return;
        }

        // Stored before the consent screen opens so that handleActivityResults can read it when
        // the result arrives.
        mProfileInfo = args;

        if (intent != null) {
            try {
                // Set before launching, so a second request while the dialog is up only swaps
                // mProfileInfo; it is reset if no activity can handle the intent.
                mWaitingForResult = true;
                activity.startActivityForResult(intent, PREPARE_VPN_SERVICE);
            } catch (ActivityNotFoundException ex) {
                eventListeners.onError(activity.getResources().getString(R.string.vpn_not_supported));
                mWaitingForResult = false;
            }
        } else {
            // Permission is already held, so this proceeds at once as if the user had accepted.
            handleActivityResults(PREPARE_VPN_SERVICE, Activity.RESULT_OK, null);
        }
    }

    public void handleActivityResults(int requestCode, int resultCode, Intent data) {
        // Cleared first, so later requests start a new flow instead of being queued.
        mWaitingForResult = false;

        // RESULT_OK with a stored profile connects only when mService is bound; otherwise nothing
        // happens and no callback fires. Any other result, or no stored profile, reports the
        // no-permission error.
        if (resultCode == Activity.RESULT_OK && mProfileInfo != null) {
            if (mService != null) {
                // The stored bundle is handed over unchanged, with the second argument true.
                mService.connect(mProfileInfo, true);
            }
        } else {
            eventListeners.onError(activity.getResources().getString(R.string.vpn_not_supported_no_permission));
        }
    }

    /**
     * Listeners do nothing here, and the state listener reports only CONNECTING and CONNECTED,
     * ignoring error states.
     */
    public static StrongSwanUtils getInstance(MainActivity activity) {
        final StrongSwanUtils utils = new StrongSwanUtils();
        utils.setEventListener(new EventListeners() {
            @Override
            public void onInit() {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onConnectionStarting() {

            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onAlreadyConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onVPNRestored(long bytesIn, long bytesOut) {

            }
        });
        utils.mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast works only for a binder returned by a local, same-process binding of
                // VpnStateService.
                mService = ((VpnStateService.LocalBinder) service).getService();
                utils.eventListeners.onServiceConnected(name, service);
                // A new state listener is registered on every service connection; unbindService
                // removes it.
                utils.stateListener = new VpnStateService.VpnStateListener() {
                    @Override
                    public void stateChanged() {
                        // Other states fall through without any callback.
                        switch (mService.getState()) {
                            case CONNECTING:
                                utils.eventListeners.onConnectionStarting();
                                break;
                            case CONNECTED:
                                utils.eventListeners.onConnected();
                                break;
                        }
                    }
                };
                mService.registerListener(utils.stateListener);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                utils.eventListeners.onServiceDisconnected(name);
            }
        };
        // The activity is assigned last; initService, prepareVpnService and handleActivityResults
        // all depend on it.
        utils.activity = activity;
        return utils;
    }

    /**
     * Forwards the caller's listeners. Once bound, it reports a VPN that was already up through
     * onVPNRestored with zero byte counts, and maps each service error to a fixed message.
     */
    public static StrongSwanUtils getInstance(MainActivity activity, EventListeners listeners) {
        final StrongSwanUtils utils = new StrongSwanUtils();
        utils.setEventListener(listeners);
        utils.mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = ((VpnStateService.LocalBinder) service).getService();
                utils.eventListeners.onServiceConnected(name, service);
                // isConnected reads the mService just assigned, so this detects a tunnel that was
                // running before the activity bound.
                if (isConnected()) {
                    utils.eventListeners.onVPNRestored(0, 0);
                }
                utils.stateListener = new VpnStateService.VpnStateListener() {
                    @Override
                    public void stateChanged() {
                        // The error state takes priority over the connection state, e.g.
                        // CONNECTING with UNREACHABLE yields only onError("Server Unreachable").
                        // Only NO_ERROR goes on to report CONNECTING or CONNECTED.
                        switch (mService.getErrorState()) {
                            case AUTH_FAILED:
                                utils.eventListeners.onError("Auth Failed");
                                break;
                            case PEER_AUTH_FAILED:
                                utils.eventListeners.onError("Peer Auth Failed");
                                break;
                            case LOOKUP_FAILED:
                                utils.eventListeners.onError("Lookup Failed");
                                break;
                            case UNREACHABLE:
                                utils.eventListeners.onError("Server Unreachable");
                                break;
                            case GENERIC_ERROR:
                                utils.eventListeners.onError("Generic Error");
                                break;
                            case PASSWORD_MISSING:
                                utils.eventListeners.onError("Password Missing");
                                break;
                            case CERTIFICATE_UNAVAILABLE:
                                utils.eventListeners.onError("Certificate Unavailable");
                                break;
                            case NO_ERROR:
                                switch (mService.getState()) {
                                    case CONNECTING:
                                        utils.eventListeners.onConnectionStarting();
                                        break;
                                    case CONNECTED:
                                        utils.eventListeners.onConnected();
                                        break;
                                }
                                break;
                        }
                    }
                };
                mService.registerListener(utils.stateListener);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                utils.eventListeners.onServiceDisconnected(name);
            }
        };
        // Set after the connection object so that initService and the consent flow can use the
        // activity.
        utils.activity = activity;
        return utils;
    }
}
