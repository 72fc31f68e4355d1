/*
 * onStartChecks branches on mUaSdk.isAuthenticated(). When it returns false, a campaign value
 * carried by the launch link is stored, the login tour starts, the screen is tracked and this
 * activity finishes. Otherwise the GCM connect service starts on first use, the notification named
 * in the intent is cancelled, the splash image is shown, and DelayedLaunchRunnable receives the
 * link after 500 ms.
 */
package com.ua.telrovik.config;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.DeepLink;
import com.ua.telrovik.dashboard.model.DeepLinkType;
import com.ua.telrovik.gcm.ConnectToGcmService;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

/**
 * Splash screen that sends the user to the login tour, or, once authenticated,
 * on to the next screen after a short delay.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Filled by SplashActivity$$InjectAdapter, together with the fields BaseActivity declares.
     */
    @Inject Ua mUaSdk;
    @Inject SharedPreferencesUtils mSharedPreferencesUtil;

    @InjectView(R.id.splash_image_container)
    RelativeLayout mSplashImageContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        com.a.a.t.a(getApplicationContext());
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        Uri deepLinkUri = getIntent().getData();
        boolean loggedIn = mUaSdk.isAuthenticated();
        if (!loggedIn) {
            DeepLink deepLink = new DeepLink(deepLinkUri);
            // Only a CAMPAIGN link is stored; links of other types are dropped on this path.
            if (deepLink.getType() == DeepLinkType.CAMPAIGN) mSharedPreferencesUtil.setCampaign(deepLink.getValue());
            Intent i = new Intent(SplashActivity.this, LoginTourActivity.class);
            startActivity(i);
            trackScreen(getScreenName());
            finish();
        } else {

            // Sign in to GCM if never have before
            if (!mSharedPreferencesUtil.isGcmConnected()) {
                startService(new Intent(SplashActivity.this,
                    ConnectToGcmService.class));
                // The flag is set right after the service starts, so later launches skip this
                // step.
                mSharedPreferencesUtil.setGcmConnected(true);
            }

            // Close notification, if any
            int notificationId = getIntent().getIntExtra(
                "notification_id", -1);
            // -1 is the default for a missing extra, so only an id of 0 or more is cancelled.
            if (notificationId >= 0) {
                NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(notificationId);
            }

            mSplashImageContainer.setVisibility(View.VISIBLE);
            // Continue after half a second.
            new Handler().postDelayed(new DelayedLaunchRunnable(this, deepLinkUri), 500);
        }
    }

    @Override
    public String getScreenName() {
        return "Splash";
    }
}
