/* Stand-in for the Adobe Mobile SDK's Config (not served). Analytics stand-in: it counts resumed screens and sends nothing. */
package com.adobe.mobile;

import android.app.Activity;
import android.util.Log;

public final class Config {

    private static int lifecycleCalls;

    private Config() {
    }

    public static synchronized void collectLifecycleData(Activity activity) {
        lifecycleCalls++;
        Log.v("AdobeConfig", "Lifecycle data " + lifecycleCalls + " from " + activity.getClass().getSimpleName());
    }
}
