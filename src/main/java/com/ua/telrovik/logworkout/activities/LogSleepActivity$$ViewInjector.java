/*
 * Binds LogSleepActivity's view fields to views in its layout and wires its click handlers, via
 * ButterKnife. inject looks up each view by resource id through the Finder, casts it to the
 * field's declared type and assigns it. The string passed with each lookup names the field or
 * method that needs the view, for the error the Finder raises when a required view is missing.
 * Three views also receive click listeners built around the target. reset nulls every field that
 * inject set, so the activity stops holding those views, but it leaves the listeners on the views.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.LogSleepListView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

/**
 * A class for ButterKnife to inject LogSleepActivity
 */
public class LogSleepActivity$$ViewInjector {
    public static void inject(Finder finder, final com.ua.telrovik.logworkout.activities.LogSleepActivity target, Object source) {
        View view;
        // source is whatever the Finder searches in. Each cast throws ClassCastException if the
        // layout holds a different widget type at that id.
        target.mTotalSleepDate = (TextView) finder.findRequiredView(source, R.id.total_sleep_date, "field 'mTotalSleepDate'");
        target.mTotalSleepHour = (TextView) finder.findRequiredView(source, R.id.total_sleep_hour, "field 'mTotalSleepHour'");
        target.mTotalSleepMinute = (TextView) finder.findRequiredView(source, R.id.total_sleep_minute, "field 'mTotalSleepMinute'");
        target.mErrorView = (TextView) finder.findRequiredView(source, R.id.log_sleep_error, "field 'mErrorView'");
        // The log button is fetched once into a local, so it can be both stored in mButton and
        // given its listener.
        view = finder.findRequiredView(source, R.id.log_sleep_button, "field 'mButton' and method 'logSleep'");
        target.mButton = (Button) view;
        view.setOnClickListener(new LogSleepButtonListener(target));
        target.mBedTimeDial = (LogSleepListView) finder.findRequiredView(source, R.id.bed_time_dial, "field 'mBedTimeDial'");
        target.mBedTimeHour = (TextView) finder.findRequiredView(source, R.id.bed_time_hour, "field 'mBedTimeHour'");
        target.mBedTimeMinute = (TextView) finder.findRequiredView(source, R.id.bed_time_minute, "field 'mBedTimeMinute'");
        target.mBedTimeDate = (TextView) finder.findRequiredView(source, R.id.bed_time_date, "field 'mBedTimeDate'");
        target.mBedTimeAmPm = (TextView) finder.findRequiredView(source, R.id.bed_time_am_pm, "field 'mBedTimeAmPm'");
        target.mBedTimeSlideInHelper = (ImageView) finder.findRequiredView(source, R.id.bed_time_slide_in_helper, "field 'mBedTimeSlideInHelper'");
        target.mWakeTimeDial = (LogSleepListView) finder.findRequiredView(source, R.id.wake_time_dial, "field 'mWakeTimeDial'");
        target.mWakeTimeHour = (TextView) finder.findRequiredView(source, R.id.wake_time_hour, "field 'mWakeTimeHour'");
        target.mWakeTimeMinute = (TextView) finder.findRequiredView(source, R.id.wake_time_minute, "field 'mWakeTimeMinute'");
        target.mWakeTimeDate = (TextView) finder.findRequiredView(source, R.id.wake_time_date, "field 'mWakeTimeDate'");
        target.mWakeTimeAmPm = (TextView) finder.findRequiredView(source, R.id.wake_time_am_pm, "field 'mWakeTimeAmPm'");
        target.mWakeTimeSlideInHelper = (ImageView) finder.findRequiredView(source, R.id.wake_time_slide_in_helper, "field 'mWakeTimeSlideInHelper'");
        // The two time containers are not kept in any field; they are only looked up to attach
        // click listeners. The explicit View type argument lets setOnClickListener be called
        // directly on the result.
        finder.<View>findRequiredView(source, R.id.bed_time_time_container, "method 'displayBedTimeSlideInHelper'").setOnClickListener(
            new BedTimeContainerClickListener(target));

        finder.<View>findRequiredView(source, R.id.wake_time_time_container, "method 'displayWakeTimeSlideInHelper'").setOnClickListener(
            new WakeTimeContainerClickListener(target));
    }

    public static void reset(com.ua.telrovik.logworkout.activities.LogSleepActivity target) {
        // Clears the same fields in the same order as inject. Any field added to inject must be
        // cleared here too, or reset leaves it pointing at the old view.
        target.mTotalSleepDate = null;
        target.mTotalSleepHour = null;
        target.mTotalSleepMinute = null;
        target.mErrorView = null;
        target.mButton = null;
        target.mBedTimeDial = null;
        target.mBedTimeHour = null;
        target.mBedTimeMinute = null;
        target.mBedTimeDate = null;
        target.mBedTimeAmPm = null;
        target.mBedTimeSlideInHelper = null;
        target.mWakeTimeDial = null;
        target.mWakeTimeHour = null;
        target.mWakeTimeMinute = null;
        target.mWakeTimeDate = null;
        target.mWakeTimeAmPm = null;
        target.mWakeTimeSlideInHelper = null;
    }
}
