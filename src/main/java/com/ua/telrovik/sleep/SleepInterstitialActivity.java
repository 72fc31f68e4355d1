/*
 * Shows a sleep interstitial that sends the user either into sleep-goal onboarding or, on close,
 * to the sleep dashboard detail, carrying one day throughout. start encodes the day as epoch
 * milliseconds, and onCreate decodes it or falls back to today. Both exits launch the next screen
 * and then finish this activity.
 */
package com.ua.telrovik.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.activities.SleepGoalsActivity;
import com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity;
import com.ua.telrovik.dash.model.DashboardType;

import org.joda.time.LocalDate;

public class SleepInterstitialActivity extends BaseAppCompatActivity {

    private final static String DATE_EXTRA_KEY = "date";

    protected LocalDate date;

    public static void start(Activity activity, LocalDate date) {
        Intent intent = new Intent(activity, SleepInterstitialActivity.class);
        // date must be non-null here; toDate gives the start of that day in the default time zone,
        // and its milliseconds are what onCreate reads back.
        intent.putExtra(DATE_EXTRA_KEY, date.toDate().getTime());
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_interstitial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackView("Interstitial Launch");

        setToolbarElevation(getResources().getDimension(R.dimen.elevation_high));
        showLightCloseButton();
        setToolbarColors(R.color.ua_sleep_blue_toolbar, android.R.color.white);
        setRecordLogoTitleAndColor(android.R.color.white);

        long dateMillis;
        // Only a positive value counts as a date; the -1 default for a missing extra, or 0, gives
        // today, so starting without an extra shows the current day.
        if ((dateMillis = getIntent().getLongExtra(DATE_EXTRA_KEY, -1L)) > 0) {
            date = new LocalDate(dateMillis);
        } else {
            date = new LocalDate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The spinner shows while the dashboard launches, and finish then removes this screen
            // so back does not return to it.
            showSpinner();
            trackEvent("Sleep interstitial X");
            BaseDashboardDetailActivity.launch(this, DashboardType.SLEEP, date);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.create_sleep_goals)
    public void onCreateSleepGoals() {
        trackEvent("Set Your Sleep Goals");
        // Finishing after onboarding starts keeps this interstitial out of the back stack.
        SleepGoalsActivity.startOnboarding(this, date);
        finish();
    }
}
