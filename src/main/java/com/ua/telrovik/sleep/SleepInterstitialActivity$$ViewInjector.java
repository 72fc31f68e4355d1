/*
 * Binds the create-sleep-goals button so that a click calls onCreateSleepGoals, after first
 * applying the base activity's bindings. The activity has no injected fields of its own, so reset
 * only hands off to the base reset.
 */
package com.ua.telrovik.sleep;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class SleepInterstitialActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SleepInterstitialActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
        ((View) finder.findRequiredView(source, R.id.create_sleep_goals, "method 'onCreateSleepGoals'"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onCreateSleepGoals();
                    }
                });
    }

    public static void reset(SleepInterstitialActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);
    }
}
