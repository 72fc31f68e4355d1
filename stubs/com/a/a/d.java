/*
 * Stand-in for an unidentified analytics SDK's event API, under the obfuscated name the code uses
 * (com.a.a.d.a(name, params)). It logs the event and sends nothing.
 */
package com.a.a;

import android.util.Log;

import java.util.Map;

public final class d {

    private d() {
    }

    public static void a(String eventName, Map<String, Object> params) {
        Log.v("Analytics", "Event " + eventName + " " + params);
    }
}
