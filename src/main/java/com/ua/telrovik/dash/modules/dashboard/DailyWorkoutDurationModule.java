/*
 * Shows a dashboard sub-module with today's and yesterday's workout time side by side. Dagger
 * builds it through the no-argument constructor, and createView inflates the layout and binds the
 * five text views. update then fills those views from two Actigraphy records, so it needs
 * createView to have run first or the fields are still null.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class DailyWorkoutDurationModule extends BaseDashboardDailySubmodule {

    @InjectView(R.id.module_today_value) TextView todayDurationValue;
    @InjectView(R.id.module_yesterday_value) TextView yesterdayDurationValue;
    @InjectView(R.id.module_today_unit) TextView todayDurationUnit;
    @InjectView(R.id.module_yesterday_unit) TextView yesterdayDurationUnit;
    @InjectView(R.id.daily_sub_module_title) TextView title;


    @Inject
    public DailyWorkoutDurationModule() {
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller is
        // left to add the returned view.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.fitness_daily_sub_module,container,false);
        // The @InjectView fields are bound to views inside the inflated layout, not to container.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void update(Actigraphy today, Actigraphy yesterday, LocalDate date) {
        title.setText(R.string.workouts_module_daily_workout_duration_title);

        // A missing record counts as zero seconds, so a day without data passes 0 to the formatter
        // instead of failing on null.
        int durationToday = today != null ? today.getWorkoutTimeInSeconds() : 0;
        todayDurationValue.setText(TimeFormatter.formatDuration(durationToday));
        // Both days show the same unit label string; only the value differs between them.
        todayDurationUnit.setText(R.string.fitness_goal_description_duration_picker_label);

        int durationYesterday = yesterday != null ? yesterday.getWorkoutTimeInSeconds() : 0;
        yesterdayDurationValue.setText(TimeFormatter.formatDuration(durationYesterday));
        yesterdayDurationUnit.setText(R.string.fitness_goal_description_duration_picker_label);
    }
}
