/*
 * Binds the seven view fields of a workout history row to views looked up by id in a source, and
 * reset clears them all. The seven views are a title, a date, an icon and four stat texts.
 */
package com.ua.telrovik.dash.modules.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class WorkoutsHistoryAdapter$WorkoutViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkoutsHistoryAdapter.WorkoutViewHolder target, Object source) {
    View view;
    // Each findRequiredView call passes a description such as field 'item', which names the field
    // if its id is not found.
    view = finder.findRequiredView(source, R.id.workouts_history_item_title, "field 'item'");
    target.item = (TextView) view;
    view = finder.findRequiredView(source, R.id.workouts_history_item_date, "field 'workoutDate'");
    target.workoutDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.workouts_history_item_icon, "field 'workoutImage'");
    // The icon is cast to ImageView, and the other six views are cast to TextView.
    target.workoutImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.workouts_history_item_description_duration, "field 'workoutDuration'");
    target.workoutDuration = (TextView) view;
    view = finder.findRequiredView(source, R.id.workouts_history_item_description_calories_burned, "field 'workoutCaloriesBurned'");
    target.workoutCaloriesBurned = (TextView) view;
    view = finder.findRequiredView(source, R.id.workouts_history_item_description_distance, "field 'workoutDistance'");
    target.workoutDistance = (TextView) view;
    // One text view holds either average pace or average speed, and the adapter decides which stat
    // goes there.
    view = finder.findRequiredView(source, R.id.workouts_history_item_description_avg_pace_speed, "field 'workoutAvgPaceSpeed'");
    target.workoutAvgPaceSpeed = (TextView) view;
  }

  /**
   * Sets every bound field to null, so the holder no longer refers to its views.
   */
  public static void reset(WorkoutsHistoryAdapter.WorkoutViewHolder target) {
    target.item = null;
    target.workoutDate = null;
    target.workoutImage = null;
    target.workoutDuration = null;
    target.workoutCaloriesBurned = null;
    target.workoutDistance = null;
    target.workoutAvgPaceSpeed = null;
  }
}
