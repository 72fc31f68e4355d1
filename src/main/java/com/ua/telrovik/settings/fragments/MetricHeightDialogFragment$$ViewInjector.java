/*
 * Binds the metric height dialog. inject fills the three centimetre pickers from the source and
 * attaches a click listener built around the fragment to the okay button. reset nulls the picker
 * fields so the fragment drops the old views.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class MetricHeightDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final MetricHeightDialogFragment target, Object source) {
    // A missing id makes findRequiredView fail, and the quoted text names the field in that
    // failure.
    target.mCmNumberPickerOne = (NumberPicker) finder.findRequiredView(source, R.id.metric_height_number_picker_cm_1, "field 'mCmNumberPickerOne'");
    target.mCmNumberPickerTwo = (NumberPicker) finder.findRequiredView(source, R.id.metric_height_number_picker_cm_2, "field 'mCmNumberPickerTwo'");
    target.mCmNumberPickerThree = (NumberPicker) finder.findRequiredView(source, R.id.metric_height_number_picker_cm_3, "field 'mCmNumberPickerThree'");
    
    View view;
    view = finder.findRequiredView(source, R.id.metric_height_number_picker_button, "method 'onOkay'");
    view.setOnClickListener(new MetricHeightOkayListener(target));
  }

  public static void reset(MetricHeightDialogFragment target) {
    target.mCmNumberPickerOne = null;
    target.mCmNumberPickerTwo = null;
    target.mCmNumberPickerThree = null;
    
  }
}
