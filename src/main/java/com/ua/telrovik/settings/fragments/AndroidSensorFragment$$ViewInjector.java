/*
 * Binds the AndroidSensorFragment's three views from a root and wires the recording switch to its
 * handler; reset clears the same three references.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.TextView;

public class AndroidSensorFragment$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent from source, and the string names the field for that
   * error.
   */
  public static void inject(ButterKnife.Finder finder, final AndroidSensorFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.android_sensor_intro, "field 'localSensorIntro'");
    target.localSensorIntro = (TextView) view;
    view = finder.findRequiredView(source, R.id.android_sensor_logo, "field 'localSensorLogo'");
    target.localSensorLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.android_sensor_record_steps_switch, "field 'recordsteps' and method 'recordStepsOnCheckedChanged'");
    target.recordsteps = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
    new CompoundButton.OnCheckedChangeListener() {
      // Both the button and its new state are ignored, because the fragment reads the checkbox
      // itself.
      @Override public void onCheckedChanged(
        CompoundButton p0,
        boolean p1
      ) {
        target.onRecordStepsCheckedChanged();
      }
    });
  }

  /**
   * Drops the view references but leaves the switch listener attached to the view.
   */
  public static void reset(AndroidSensorFragment target) {
    target.localSensorIntro = null;
    target.localSensorLogo = null;
    target.recordsteps = null;
  }
}
