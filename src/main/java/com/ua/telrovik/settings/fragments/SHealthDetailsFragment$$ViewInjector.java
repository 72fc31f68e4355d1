/*
 * Butter Knife view binder for SHealthDetailsFragment. inject finds each required view in the
 * source, stores the permission button and the five state labels in the fragment, and attaches
 * click listeners that call the fragment's handlers. reset clears only the stored fields.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SHealthDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.fragments.SHealthDetailsFragment target, Object source) {
    View view;
    // This one view is both stored as changePermissionsButton and given a listener calling
    // onClickChangePermissions, as the description string states.
    view = finder.findRequiredView(source, R.id.s_health_change_permissions, "field 'changePermissionsButton' and method 'onClickChangePermissions'");
    // The cast uses the app's own Button widget type, so the layout view must be that type.
    target.changePermissionsButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClickChangePermissions();
        }
      });
    // The five state labels are bound as the app's TextView widget type and get no listeners.
    view = finder.findRequiredView(source, R.id.s_health_details_write_exercise_state, "field 'writeExerciseState'");
    target.writeExerciseState = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_health_details_read_exercise_state, "field 'readExerciseState'");
    target.readExerciseState = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_health_details_read_sleep_state, "field 'readSleepState'");
    target.readSleepState = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_health_details_read_sleep_stage_state, "field 'readSleepStageState'");
    target.readSleepStageState = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_health_details_read_steps_state, "field 'readStepsState'");
    target.readStepsState = (TextView) view;
    // This button only gets a listener calling onClickButton; no field keeps the view.
    view = finder.findRequiredView(source, R.id.s_health_details_button, "method 'onClickButton'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClickButton();
        }
      });
  }

  /**
   * Only the stored fields are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(com.ua.telrovik.settings.fragments.SHealthDetailsFragment target) {
    target.changePermissionsButton = null;
    target.writeExerciseState = null;
    target.readExerciseState = null;
    target.readSleepState = null;
    target.readSleepStageState = null;
    target.readStepsState = null;
  }
}
