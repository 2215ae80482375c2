/*
 * Stand-in for the OpenVPN client's launcher: a plain stand-in, no tunnel (a VPN engine needs a
 * device). Starting a profile moves VpnStatus to LEVEL_START, then LEVEL_CONNECTED; while up it
 * broadcasts "traffic_action" every second with growing session counters.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {

    private static final long TRAFFIC_INTERVAL_MS = 1000;
    private static final long RX_BYTES_PER_SECOND = 150 * 1024;
    private static final long TX_BYTES_PER_SECOND = 40 * 1024;

    private static Handler sHandler;
    private static long sSeconds;

    /**
     * Registers the profile with ProfileManager, remembers it as the last connected one and brings
     * the stand-in tunnel up: LEVEL_START now, LEVEL_CONNECTED posted on the main looper.
     */
    public static void startOpenVpn(VpnProfile profile, Context context) {
        stop();
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        sHandler = handler;
        sSeconds = 0;
        ProfileManager.addProfile(profile);
        VpnStatus.setConnectedVPNProfile(profile.getUUIDString());
        VpnStatus.updateStateString("START", "", 0, ConnectionStatus.LEVEL_START);
        handler.post(new Runnable() {
            @Override
            public void run() {
                VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sSeconds++;
                        Intent intent = new Intent("traffic_action");
                        intent.putExtra("download_session",
                                OpenVPNService.humanReadableByteCount(sSeconds * RX_BYTES_PER_SECOND, false));
                        intent.putExtra("upload_session",
                                OpenVPNService.humanReadableByteCount(sSeconds * TX_BYTES_PER_SECOND, false));
                        appContext.sendBroadcast(intent);
                        handler.postDelayed(this, TRAFFIC_INTERVAL_MS);
                    }
                }, TRAFFIC_INTERVAL_MS);
            }
        });
    }

    /** Takes the stand-in tunnel down: LEVEL_NOTCONNECTED, broadcasts stop. No-op when not active. */
    public static void stopOpenVpn() {
        stop();
        if (VpnStatus.isVPNActive()) {
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    private static void stop() {
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
            sHandler = null;
        }
    }
}
