/*
 * Binds the eight stat edit fields of the workout stats fragment to views looked up by id in a
 * layout source, and clears them again. inject has to run before the fragment touches any of these
 * fields, and reset drops the references once the views are no longer used.
 */
package com.ua.telrovik.logworkout.fragments;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class EditWorkoutStatsFragment$$ViewInjector {
  /**
   * Each view is looked up as a required view, so ButterKnife reports an error naming the quoted
   * field if an id is absent from the source. Every result is cast to WorkoutEditFieldView.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.fragments.EditWorkoutStatsFragment target, Object source) {
    target.statsDate = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_date, "field 'statsDate'");
    target.statsStartTime = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_start_time, "field 'statsStartTime'");
    target.distanceStats = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_distance, "field 'distanceStats'");
    target.paceStats = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_pace, "field 'paceStats'");
    target.speedStats = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_speed, "field 'speedStats'");
    target.durationStats = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_duration, "field 'durationStats'");
    target.caloriesStats = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_calories, "field 'caloriesStats'");
    target.avgHeartRateStats = (com.ua.telrovik.logworkout.views.WorkoutEditFieldView) finder.findRequiredView(source, R.id.edit_workout_avg_heart_rate, "field 'avgHeartRateStats'");
  }

  /**
   * Sets the same eight fields back to null so the fragment no longer holds the old views.
   */
  public static void reset(com.ua.telrovik.logworkout.fragments.EditWorkoutStatsFragment target) {
    target.statsDate = null;
    target.statsStartTime = null;
    target.distanceStats = null;
    target.paceStats = null;
    target.speedStats = null;
    target.durationStats = null;
    target.caloriesStats = null;
    target.avgHeartRateStats = null;
  }
}
