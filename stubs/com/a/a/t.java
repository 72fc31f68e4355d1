/*
 * Stand-in for an unidentified analytics SDK's session API, under the obfuscated name the code
 * uses (com.a.a.t: a(Context) at start, a(Activity) on resume, a() on pause). It tracks the
 * session in memory and sends nothing.
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class t {

    private static Context appContext;
    private static String resumed;

    private t() {
    }

    public static synchronized void a(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void a(Activity activity) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
        resumed = activity.getClass().getName();
        Log.v("Analytics", "Session resumed in " + resumed);
    }

    public static synchronized void a() {
        resumed = null;
    }
}
