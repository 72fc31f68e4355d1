/*
 * Binds the activity's view pager, its tab strip and the done button's click handler from a view
 * source, and clears the two fields again in reset. inject runs the base activity's bindings
 * first, so inherited fields are set before this class's own, and a click on the done view calls
 * onDone. reset nulls only the fields; the click listener stays on the view.
 */
package com.ua.telrovik.sleep;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class SleepFeaturesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SleepFeaturesActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        target.sleepFeaturesViewPager = (ViewPager) finder.findRequiredView(source, R.id.sleep_features_viewpager, "field 'sleepFeaturesViewPager'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.sleep_features_viewpager_indicator, "field 'tabLayout'");
        ((View) finder.findRequiredView(source, R.id.sleep_features_done, "method 'onDone'"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onDone();
                    }
                });
    }

    public static void reset(SleepFeaturesActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);
        target.sleepFeaturesViewPager = null;
        target.tabLayout = null;
    }
}
