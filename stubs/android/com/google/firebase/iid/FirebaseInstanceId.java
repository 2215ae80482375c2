/*
 * Stand-in for Firebase Instance ID: a plain stand-in (no Firebase project or Google servers
 * here). The id and token are random UUIDs made on first use and kept for the app install in the
 * app's preferences. Tasks are the real play-services-tasks ones.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid.stand_in";

    private final SharedPreferences mPrefs;

    private FirebaseInstanceId(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Throws IllegalStateException before FirebaseApp.initializeApp. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(stored("id"), stored("token")));
    }

    public String getToken() {
        return stored("token");
    }

    private String stored(String key) {
        synchronized (FirebaseInstanceId.class) {
            String value = mPrefs.getString(key, null);
            if (value == null) {
                value = UUID.randomUUID().toString();
                mPrefs.edit().putString(key, value).apply();
            }
            return value;
        }
    }
}
