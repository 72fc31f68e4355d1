/*
 * Binds the metric weight dialog. inject assigns the four digit pickers and the decimal picker
 * from the source and attaches a click listener built around the fragment to the okay button.
 * reset sets those five picker fields back to null.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class MetricWeightDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final MetricWeightDialogFragment target, Object source) {
    // findRequiredView fails when the id is not found, and the quoted text names the field in that
    // failure.
    target.mKgNumberPickerOne = (NumberPicker) finder.findRequiredView(source, R.id.metric_weight_number_picker_kg_1, "field 'mKgNumberPickerOne'");
    target.mKgNumberPickerTwo = (NumberPicker) finder.findRequiredView(source, R.id.metric_weight_number_picker_kg_2, "field 'mKgNumberPickerTwo'");
    target.mKgNumberPickerThree = (NumberPicker) finder.findRequiredView(source, R.id.metric_weight_number_picker_kg_3, "field 'mKgNumberPickerThree'");
    target.mKgNumberPickerFour = (NumberPicker) finder.findRequiredView(source, R.id.metric_weight_number_picker_kg_4, "field 'mKgNumberPickerFour'");
    target.mKgNumberPickerDecimal = (NumberPicker) finder.findRequiredView(source, R.id.metric_weight_number_picker_decimal, "field 'mKgNumberPickerDecimal'");
    
    View view;
    view = finder.findRequiredView(source, R.id.metric_weight_number_picker_button, "method 'onOkay'");
    view.setOnClickListener(new MetricWeightOkayListener(target));
  }

  /**
   * The okay button is never stored in a field, so only the pickers need clearing.
   */
  public static void reset(MetricWeightDialogFragment target) {
    target.mKgNumberPickerOne = null;
    target.mKgNumberPickerTwo = null;
    target.mKgNumberPickerThree = null;
    target.mKgNumberPickerFour = null;
    target.mKgNumberPickerDecimal = null;
    
  }
}
