/*
 * Sends a visitor who is not signed in to the login tour and closes this screen, checking the
 * injected SDK's authentication state each time the start checks run.
 */
package com.ua.telrovik.dashboard.activities;

import android.os.Bundle;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public abstract class BaseAuthenticationActivity extends BaseActivity {

    @Inject Ua mUaSdk;

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        if (!mUaSdk.isAuthenticated()) {
            // Finishing after starting the tour takes this screen off the back stack.
            LoginTourActivity.start(this);
            finish();
        }
    }
}
