/*
 * Keeps a static handle on one private SharedPreferences file and exposes typed static reads and
 * writes. InitizeSharePref, called on the getInstance object with a Context, must run first. Until
 * then the getters return "", 0 or false, while the save and clear methods use the handle
 * directly. Each write builds a new editor and applies it asynchronously.
 */
package com.soldemex.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {

    private static SharePref sharePref;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;


    /**
     * Instance field, so the file name is read through the getInstance object.
     */
    public final String SHARED_PREF_NAME = "FASTVP_PREF";

    public static SharePref getInstance(){
        if (sharePref == null){
            sharePref = new SharePref();
        }

        return sharePref;
    }

    public static void cleardata(){
        editor = sharedPreferences.edit();
        // Removes every key in the file, not only those written through this class.
        editor.clear().apply();
    }

    public void InitizeSharePref(Context context){
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, context.MODE_PRIVATE);
    }

    public static String getSharePrefStringValue(String key, String defaultValue){
        if (sharedPreferences == null){
            // Before initialisation this returns "" even when a different defaultValue was passed.
            return "";
        }
        return sharedPreferences.getString(key, defaultValue);
    }


    public static String getSharePrefStringValue(String key){
        if (sharedPreferences == null){
            return "";
        }
        return sharedPreferences.getString(key, "");
    }

    public static void savesharePrefStringValue(String key , String value){
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void savesharePrefIntValue(String key , int value){
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getSharePrefIntValue(String key){
        if (sharedPreferences == null){
            return 0;
        }
        // Also returns 0 for a key that was never saved, so a stored 0 and a missing key look the
        // same.
        return sharedPreferences.getInt(key, 0);
    }

    public static void savesharePrefBooleanValue(String key , Boolean value){
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static Boolean getSharePrefBooleanValue(String key){
        if (sharedPreferences == null){
            return false;
        }
        return sharedPreferences.getBoolean(key, false);
    }
}
