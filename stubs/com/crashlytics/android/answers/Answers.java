/* Stand-in for the Answers SDK's Answers (not served, Fabric). Analytics stand-in: it logs each custom event and sends nothing. */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", "Logged custom event " + event);
    }
}
