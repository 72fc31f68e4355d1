/*
 * Binds the activity's three view fields to layout ids through ButterKnife. inject looks up each
 * view in the given source and casts it to the field's type, and reset sets the same fields back
 * to null.
 */
package com.ua.telrovik.logworkout.activities;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.SlideButton;

public class TrackWorkoutProgressActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is absent, rather than leaving
    // the field null.
    target.mPauseResumeButton = (Button) finder.findRequiredView(source, R.id.track_workout_progress_pause_resume_button, "field 'mPauseResumeButton'");
    target.mEndWorkoutButton = (SlideButton) finder.findRequiredView(source, R.id.track_workout_progress_end_button, "field 'mEndWorkoutButton'");
    target.mPauseOverlay = finder.findRequiredView(source, R.id.workout_progress_pause_overlay, "field 'mPauseOverlay'");
  }

  public static void reset(com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity target) {
    target.mPauseResumeButton = null;
    target.mEndWorkoutButton = null;
    target.mPauseOverlay = null;
  }
}
