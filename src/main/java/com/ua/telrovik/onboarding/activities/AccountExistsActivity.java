/*
 * Onboarding screen shown when an entered email already belongs to an account. start() launches it
 * for a result with the email as an extra, and onCreate displays that email and logs an analytics
 * event. Each of the two buttons records a tracking event, sets a distinct result code and
 * finishes, so the launcher can branch in onActivityResult on REQUEST_CODE.
 */
package com.ua.telrovik.onboarding.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.onboarding.util.OnboardingMenuHelper;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

public class AccountExistsActivity extends BaseOnboardingActivity {

    private static final String EXTRA_EMAIL_KEY = "EmailKey";

    /**
     * Masking the class hash with 0xFFFF keeps the code between 0 and 65535, within the lower 16
     * bits that support-library activities allow for request codes.
     */
    public static final int REQUEST_CODE = AccountExistsActivity.class.hashCode() & 0xFFFF;
    /**
     * Both result codes start from RESULT_FIRST_USER, so they never collide with RESULT_OK or
     * RESULT_CANCELED.
     */
    public static final int RESULT_DISMISS = Activity.RESULT_FIRST_USER;
    public static final int RESULT_LOGIN = Activity.RESULT_FIRST_USER + 1;

    @InjectView(R.id.account_exists_email)
    TextView accountEmail;

    @Inject
    AnalyticsManager analyticsManager;

    private String email;

    @OnClick(R.id.continue_button)
    public void onClickLogin() {
        trackEvent("tap_sso_email_exists_login");
        setResult(RESULT_DISMISS);
        finish();
    }

    @OnClick(R.id.use_different_email_button)
    public void onDismissClick() {
        trackEvent("dismiss_sso_email_exists_popup");
        setResult(RESULT_LOGIN);
        finish();
    }

    public static void start(Activity activity, String email) {
        Intent intent = new Intent(activity, AccountExistsActivity.class);
        intent.putExtra(EXTRA_EMAIL_KEY, email);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarElevation(R.dimen.elevation_mid_low);
        setTitle(R.string.account_exists_title);
        getSupportActionBar().setHomeAsUpIndicator(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.btn_close));

        // Without the extra, the email view keeps its layout text and email stays null.
        if (getIntent() != null && getIntent().getStringExtra(EXTRA_EMAIL_KEY) != null) {
            this.email = getIntent().getStringExtra(EXTRA_EMAIL_KEY);
            accountEmail.setText(email);
        }

        analyticsManager.logEvent("gdpr_email_taken");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_exists;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared onboarding helper gets the first chance at the menu item; only items it does
        // not handle reach the default handling.
        return OnboardingMenuHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }
}
