/*
 * Reports whether there is a connected active network right now, using the system
 * ConnectivityManager.
 */
package com.soldemex.app.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection right now.
 */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        // The application context is kept because MyApplication holds this object in a static
        // field.
        this.context = context.getApplicationContext();
    }

    public boolean isConnectedToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as offline.
        return info != null && info.isConnected();
    }
}
