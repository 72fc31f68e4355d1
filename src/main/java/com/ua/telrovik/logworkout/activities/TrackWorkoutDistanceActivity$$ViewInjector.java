/*
 * Butter Knife view binder for the distance screen. inject first lets the base activity binder
 * bind its views, then finds the end button and distance dial by id and casts them into the
 * activity's fields. reset runs the base reset and then clears the same two fields.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.dashboard.views.DialDistanceView;
import com.ua.telrovik.ui.widget.Button;

public class TrackWorkoutDistanceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.activities.TrackWorkoutDistanceActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source view.
    view = finder.findRequiredView(source, R.id.track_workout_distance_end_button, "field 'mEndWorkoutButton'");
    target.mEndWorkoutButton = (Button) view;
    view = finder.findRequiredView(source, R.id.track_workout_progress_distance, "field 'mDialDistanceView'");
    target.mDialDistanceView = (DialDistanceView) view;
  }

  public static void reset(TrackWorkoutDistanceActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.mEndWorkoutButton = null;
    target.mDialDistanceView = null;
  }
}
