/* Stand-in for the Crashlytics SDK's Crashlytics (not served, Fabric). Crash reporting stand-in: it logs the exception and sends nothing. */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Non-fatal exception", throwable);
    }
}
