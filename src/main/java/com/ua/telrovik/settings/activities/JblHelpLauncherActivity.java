/*
 * Opens the help screen and then finishes at once with RESULT_CANCELED, leaving no screen of its
 * own.
 */
package com.ua.telrovik.settings.activities;

import android.app.Activity;
import android.os.Bundle;

public class JblHelpLauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpActivity.start(this);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
