/*
 * Stand-in for the strongSwan VPN client's state service: a plain stand-in, no tunnel (a VPN
 * engine needs a device). connect keeps the profile it was given and goes CONNECTING, then
 * CONNECTED; disconnect goes back to DISABLED. While connected, the traffic observer broadcasts
 * growing byte counters every second.
 */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class VpnStateService extends Service {

    private static final long TRAFFIC_INTERVAL_MS = 1000;
    private static final long RX_BYTES_PER_SECOND = 150 * 1024;
    private static final long TX_BYTES_PER_SECOND = 40 * 1024;

    /** The instance whose state the traffic observer follows: the last one that changed state. */
    private static VpnStateService sCurrent;
    private static long sConnectedAt;
    private static Handler sTrafficHandler;
    private static Runnable sTrafficTick;

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public enum ErrorState {
        NO_ERROR,
        AUTH_FAILED,
        PEER_AUTH_FAILED,
        LOOKUP_FAILED,
        UNREACHABLE,
        GENERIC_ERROR,
        PASSWORD_MISSING,
        CERTIFICATE_UNAVAILABLE
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final List<VpnStateListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mConnected = new Runnable() {
        @Override
        public void run() {
            sConnectedAt = SystemClock.elapsedRealtime();
            setState(State.CONNECTED);
        }
    };
    private State mState = State.DISABLED;
    private ErrorState mErrorState = ErrorState.NO_ERROR;
    private Bundle mProfileInfo;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerListener(VpnStateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        mListeners.remove(listener);
    }

    public State getState() {
        return mState;
    }

    public ErrorState getErrorState() {
        return mErrorState;
    }

    /** The profile bundle given to the last connect, or null. */
    public Bundle getProfileInfo() {
        return mProfileInfo;
    }

    /**
     * No tunnel is built: whatever the bundle holds, the state goes to CONNECTING now and to
     * CONNECTED on the next main-looper turn, and the error state stays NO_ERROR. In strongSwan
     * these states and errors come from the running IKE daemon.
     */
    public void connect(Bundle profileInfo, boolean fromScratch) {
        mHandler.removeCallbacks(mConnected);
        mProfileInfo = profileInfo;
        mErrorState = ErrorState.NO_ERROR;
        setState(State.CONNECTING);
        mHandler.post(mConnected);
    }

    /**
     * The state drops straight to DISABLED. No DISCONNECTING state is ever set here, and no tunnel
     * has to be torn down first.
     */
    public void disconnect() {
        mHandler.removeCallbacks(mConnected);
        mErrorState = ErrorState.NO_ERROR;
        setState(State.DISABLED);
    }

    private void setState(final State state) {
        mState = state;
        sCurrent = this;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyListeners();
                }
            });
        }
    }

    private void notifyListeners() {
        for (VpnStateListener listener : new ArrayList<>(mListeners)) {
            listener.stateChanged();
        }
    }

    private static boolean isConnected() {
        return sCurrent != null && sCurrent.mState == State.CONNECTED;
    }

    /**
     * While connected, broadcasts BROADCAST_SS_DATA_UPD every second with the session's byte
     * counters in CURRENT_TX and CURRENT_RX. Stops by itself once the tunnel is down.
     */
    public static void startObservingDataForSS(Context context) {
        stopObservingDataForSS();
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        sTrafficHandler = handler;
        sTrafficTick = new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    stopObservingDataForSS();
                    return;
                }
                long seconds = (SystemClock.elapsedRealtime() - sConnectedAt) / 1000;
                Intent intent = new Intent("BROADCAST_SS_DATA_UPD");
                intent.putExtra("CURRENT_TX", seconds * TX_BYTES_PER_SECOND);
                intent.putExtra("CURRENT_RX", seconds * RX_BYTES_PER_SECOND);
                appContext.sendBroadcast(intent);
                handler.postDelayed(this, TRAFFIC_INTERVAL_MS);
            }
        };
        handler.postDelayed(sTrafficTick, TRAFFIC_INTERVAL_MS);
    }

    public static void stopObservingDataForSS() {
        if (sTrafficHandler != null) {
            sTrafficHandler.removeCallbacks(sTrafficTick);
        }
        sTrafficHandler = null;
        sTrafficTick = null;
    }
}
