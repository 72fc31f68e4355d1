/*
 * Binds TrackWorkoutFragment's two dial title text views. inject runs the base fragment's binder
 * first, then fetches both required views and casts them to TextView; reset clears the base fields
 * before nulling the two.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class TrackWorkoutFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.logworkout.fragments.TrackWorkoutFragment target, Object source) {
    com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // A missing id makes findRequiredView throw, naming the field.
    view = finder.findRequiredView(source, R.id.log_workout_dial_text_duration, "field 'mDurationDialTitle'");
    target.mDurationDialTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_text_distance, "field 'mDistanceDialTitle'");
    target.mDistanceDialTitle = (TextView) view;
  }

  public static void reset(com.ua.telrovik.logworkout.fragments.TrackWorkoutFragment target) {
    com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment$$ViewInjector.reset(target);
    target.mDurationDialTitle = null;
    target.mDistanceDialTitle = null;
  }
}
