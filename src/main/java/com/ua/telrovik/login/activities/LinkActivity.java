/*
 * Handles a login-screen link and then closes. On host login-nav, the privacy-policy path opens
 * the privacy page and any other path opens the terms page, each after two tracking events.
 */
package com.ua.telrovik.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.activities.WebViewActivity;

public class LinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        handleDeepLink(intent.getData());
        // Runs whatever the link was, so this activity shows no screen of its own, and a link with
        // another host simply closes.
        finish();
    }

    private void handleDeepLink(Uri uri) {
        if (uri.getHost().equals("login-nav")) {
            // The path match ignores case, and every other path on this host falls through to the
            // terms branch.
            if (uri.getPath().equalsIgnoreCase("/privacy-policy")) {
                BaseApplication.getInstance().track("tap_privacy");
                BaseApplication.getInstance().track("Privacy_Policy");
                WebViewActivity.startWithUrlAndTitle(this,
                        getString(R.string.privacy_policy_url), getString(R.string.privacy_policy_title));
            } else { //toc
                BaseApplication.getInstance().track("tap_terms");
                BaseApplication.getInstance().track("Terms_And_Conditions");
                WebViewActivity.startWithUrlAndTitle(this,
                        getString(R.string.terms_of_service_url), getString(R.string.login_tos_title));
            }
        }
    }
}
