/*
 * Stand-in for the OpenVPN client's status hub: a plain stand-in that keeps the current level and
 * the last connected profile and tells its listeners, on the calling thread, when they change.
 */
package de.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    private static final List<LogListener> sLogListeners = new CopyOnWriteArrayList<>();
    private static final List<StateListener> sStateListeners = new CopyOnWriteArrayList<>();
    private static ConnectionStatus sLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String sLastConnectedVpn;

    public static void addLogListener(LogListener listener) {
        sLogListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        sLogListeners.remove(listener);
    }

    public static void addStateListener(StateListener listener) {
        sStateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        sStateListeners.remove(listener);
    }

    /** True while a tunnel is up or coming up. */
    public static boolean isVPNActive() {
        return sLevel != ConnectionStatus.LEVEL_NOTCONNECTED && sLevel != ConnectionStatus.LEVEL_AUTH_FAILED;
    }

    /** UUID string of the last profile started, or null. */
    public static String getLastConnectedVPNProfile() {
        return sLastConnectedVpn;
    }

    public static void setConnectedVPNProfile(String uuid) {
        sLastConnectedVpn = uuid;
        for (StateListener listener : sStateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    /** A new process (the host's next device): no listeners, nothing connected. */
    public static void reset() {
        sLogListeners.clear();
        sStateListeners.clear();
        sLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
        sLastConnectedVpn = null;
    }

    public static void updateStateString(String state, String message, int localizedResId, ConnectionStatus level) {
        sLevel = level;
        for (StateListener listener : sStateListeners) {
            listener.updateState(state, message, localizedResId, level);
        }
    }
}
