/*
 * ButterKnife uses this class to bind the edit screen's views onto EditWorkoutActivity's
 * package-private fields and to route two click handlers. inject binds the base activity's views
 * first, then looks up each view by resource id. reset runs in the same order and clears the same
 * fields.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.SubWorkoutTypeScroller;
import com.ua.telrovik.logworkout.views.WorkoutTypeScroller;
import com.ua.telrovik.logworkout.widgets.SoftKeyboardChangeLinearLayout;
import com.ua.telrovik.ui.widget.Button;

public class EditWorkoutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.activities.EditWorkoutActivity target, Object source) {
    // The superclass views are bound first, so the base activity's fields are set before this
    // screen's fields.
    com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the source. The quoted text names the field
    // and any method in that error.
    target.activityTypeScroller = (WorkoutTypeScroller) finder.findRequiredView(source, R.id.activity_types_scroller, "field 'activityTypeScroller'");
    target.subWorkoutTypeScroller = (SubWorkoutTypeScroller) finder.findRequiredView(source, R.id.sub_activity_types_scroller, "field 'subWorkoutTypeScroller'");
    view = finder.findRequiredView(source, R.id.edit_workout_button, "field 'workoutButton' and method 'editWorkout'");
    target.workoutButton = (Button) view;
    // A click on the save button calls editWorkout. The anonymous listener holds the target
    // activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editWorkout();
        }
      });
    target.mainLayout = (SoftKeyboardChangeLinearLayout) finder.findRequiredView(source, R.id.edit_workout_main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.edit_workout_scroll_layout, "field 'scrollLayout' and method 'scrollLayoutClicked'");
    target.scrollLayout = (LinearLayout) view;
    // Tapping the scroll area calls scrollLayoutClicked, which the activity uses to hide the soft
    // keyboard.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.scrollLayoutClicked();
        }
      });
  }

  public static void reset(com.ua.telrovik.logworkout.activities.EditWorkoutActivity target) {
    com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector.reset(target);
    // Nulling the fields drops the references to the views once the activity no longer needs them.
    target.activityTypeScroller = null;
    target.subWorkoutTypeScroller = null;
    target.workoutButton = null;
    target.mainLayout = null;
    target.scrollLayout = null;
  }
}
