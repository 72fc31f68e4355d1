/*
 * Binds the voice feedback settings screen's widgets to the activity's fields and hooks up two
 * click handlers, after the parent class's bindings have run. inject looks up each view by id in
 * source through the finder, casts it to the field's widget type and stores it on target. The
 * voice row and the interval row are not stored; each gets only a click listener that calls a
 * method on the activity. reset runs the parent's reset and then nulls the same ten fields.
 */
package com.ua.telrovik.settings.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

public class VoiceFeedbackSettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.activities.VoiceFeedbackSettingsActivity target, Object source) {
    // Parent bindings run first, so fields inherited from BaseAppCompatActivity are set before
    // this class's own.
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);
    // One View variable is reused for every lookup. Each description string names the field or
    // method in the error ButterKnife raises when a required id is missing from source.
    View view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_master_switch, "field 'masterSwitch'");
    // The cast assumes the layout declares this id as the custom Switch; any other widget type
    // here fails with a ClassCastException.
    target.masterSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_volume_slider, "field 'volumeSlider'");
    target.volumeSlider = (com.ua.telrovik.ui.widget.SeekBar) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_voice_value, "field 'voiceValue'");
    target.voiceValue = (com.ua.telrovik.ui.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_interval_value, "field 'intervalValue'");
    target.intervalValue = (com.ua.telrovik.ui.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_distance_switch, "field 'distanceSwitch'");
    target.distanceSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_duration_switch, "field 'durationSwitch'");
    target.durationSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_current_speed_pace_switch, "field 'currentSpeedPaceSwitch'");
    target.currentSpeedPaceSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_current_heart_rate_switch, "field 'currentHeartRateSwitch'");
    target.currentHeartRateSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_current_heart_rate_zone_switch, "field 'currentHeartRateZoneSwitch'");
    target.currentHeartRateZoneSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_calories_burned_switch, "field 'caloriesBurnedSwitch'");
    target.caloriesBurnedSwitch = (com.ua.telrovik.ui.widget.Switch) view;
    // This row is looked up only to attach a listener, so no field keeps it and reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_voice_layout, "method 'onVoicePickerClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is ignored; the call goes to target, which the listener captures
          // through the final parameter.
          target.onVoicePickerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.voice_feedback_settings_interval_layout, "method 'onIntervalLayoutClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onIntervalLayoutClicked();
        }
      });
  }

  /**
   * Only the ten view fields are nulled. The click listeners set in inject stay on their views.
   */
  public static void reset(com.ua.telrovik.settings.activities.VoiceFeedbackSettingsActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);
    target.masterSwitch = null;
    target.volumeSlider = null;
    target.voiceValue = null;
    target.intervalValue = null;
    target.distanceSwitch = null;
    target.durationSwitch = null;
    target.currentSpeedPaceSwitch = null;
    target.currentHeartRateSwitch = null;
    target.currentHeartRateZoneSwitch = null;
    target.caloriesBurnedSwitch = null;
  }
}
