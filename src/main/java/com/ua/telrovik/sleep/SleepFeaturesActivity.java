/*
 * Shows a three-page swipeable walkthrough of sleep features for one day and, when the user closes
 * it or taps done, opens the sleep dashboard detail for that same day. start puts the LocalDate
 * into the intent as a Serializable extra, onCreate reads it back, styles the toolbar and wires
 * the pager to its tab strip. Both exit paths pass the date on and then finish. The pager and tab
 * fields must be bound by the view injector before onCreate reaches the adapter setup.
 */
package com.ua.telrovik.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity;
import com.ua.telrovik.dash.model.DashboardType;

import org.joda.time.LocalDate;

public class SleepFeaturesActivity extends BaseAppCompatActivity {

    private final static String EXTRA_DATE_KEY = "EXTRA_DATE";

    @InjectView(R.id.sleep_features_viewpager)
    ViewPager sleepFeaturesViewPager;

    @InjectView(R.id.sleep_features_viewpager_indicator)
    TabLayout tabLayout;

    private LocalDate date;

    /**
     * The date is sent as a Serializable under EXTRA_DATE_KEY, unlike the interstitial screen,
     * which sends epoch milliseconds, so each screen must be started through its own start method.
     */
    public static void start(Activity activity, LocalDate date) {
        Intent intent = new Intent(activity, SleepFeaturesActivity.class);
        intent.putExtra(EXTRA_DATE_KEY, date);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_features;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent, date stays null, and that null is what both exit paths pass to
        // the dashboard launch.
        if (getIntent() != null) {
            date = (LocalDate) getIntent().getSerializableExtra(EXTRA_DATE_KEY);
        }

        setToolbarElevation(getResources().getDimension(R.dimen.elevation_high));
        showLightCloseButton();
        setToolbarColors(R.color.ua_sleep_blue_toolbar, android.R.color.white);
        setRecordLogoTitleAndColor(android.R.color.white);

        sleepFeaturesViewPager.setAdapter(new DemoPagerAdapter(getApplicationContext()));
        // This must come after setAdapter, because setupWithViewPager builds its tabs from the
        // adapter's pages, three here.
        tabLayout.setupWithViewPager(sleepFeaturesViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar close button shown in onCreate; it leaves the same way as
        // done, and returning true stops the superclass from handling it too.
        if (item.getItemId() == android.R.id.home) {
            trackEvent("Sleep features X button clicked");
            BaseDashboardDetailActivity.launch(this, DashboardType.SLEEP, date);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.sleep_features_done)
    public void onDone() {
        BaseDashboardDetailActivity.launch(this, DashboardType.SLEEP, date);
        trackEvent("Sleep features done button clicked");
        finish();
    }

    /**
     * Each page object is the inflated view itself, so isViewFromObject compares by identity and
     * destroyItem can cast the key straight back to a View.
     */
    protected class DemoPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;

        protected DemoPagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = inflater.inflate(layoutForPage(position), container, false);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Position 2 and any unexpected position fall to the clock demo; for example, position 5
         * would still inflate view_sleep_clock_demo.
         */
        private int layoutForPage(int position) {
            switch (position) {
                case 0:
                    return R.layout.view_sleep_stages_demo;
                case 1:
                    return R.layout.view_sleep_score_demo;
                case 2:
                default:
                    return R.layout.view_sleep_clock_demo;
            }
        }
    }
}
