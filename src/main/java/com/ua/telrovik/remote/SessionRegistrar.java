package com.ua.telrovik.remote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user is signed in, and whether this device is registered for them, for the
 * companion apps, and tells them when that changes.
 */
public class SessionRegistrar {

    static final String PREFS = "remote_session";
    static final String KEY_LOGGED_IN = "logged_in";
    static final String KEY_REGISTERED = "registered";

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
        SamsungGearMessageService.sendUpdate(context);
    }

    /**
     * Signing out unregisters the device, and signs the user out of the companions too.
     */
    public static void setRegistered(Context context, boolean registered) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(KEY_REGISTERED, registered);
        if (!registered) {
            editor.putBoolean(KEY_LOGGED_IN, false);
        }
        editor.apply();
        SamsungGearMessageService.sendUpdate(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
