/*
 * Binds the imperial weight dialog's views. inject fills the four digit pickers and the decimal
 * picker from the given source, then attaches a click listener built around the fragment to the
 * okay button. reset clears those picker fields again.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class ImperialWeightDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final ImperialWeightDialogFragment target, Object source) {
    // findRequiredView fails instead of returning null when the id is absent. The quoted text
    // names the field in that failure.
    target.mPoundsNumberPickerOne = (NumberPicker) finder.findRequiredView(source, R.id.imperial_weight_number_picker_lb_1, "field 'mPoundsNumberPickerOne'");
    target.mPoundsNumberPickerTwo = (NumberPicker) finder.findRequiredView(source, R.id.imperial_weight_number_picker_lb_2, "field 'mPoundsNumberPickerTwo'");
    target.mPoundsNumberPickerThree = (NumberPicker) finder.findRequiredView(source, R.id.imperial_weight_number_picker_lb_3, "field 'mPoundsNumberPickerThree'");
    target.mPoundsNumberPickerFour = (NumberPicker) finder.findRequiredView(source, R.id.imperial_weight_number_picker_lb_4, "field 'mPoundsNumberPickerFour'");
    target.mPoundsNumberPickerDecimal = (NumberPicker) finder.findRequiredView(source, R.id.imperial_weight_number_picker_decimal, "field 'mPoundsNumberPickerDecimal'");
    
    View view;
    view = finder.findRequiredView(source, R.id.imperial_weight_number_picker_button, "method 'onOkay'");
    view.setOnClickListener(new ImperialWeightOkayListener(target));
  }

  /**
   * The button view is only used locally to attach its listener, so there is nothing to clear for
   * it here.
   */
  public static void reset(ImperialWeightDialogFragment target) {
    target.mPoundsNumberPickerOne = null;
    target.mPoundsNumberPickerTwo = null;
    target.mPoundsNumberPickerThree = null;
    target.mPoundsNumberPickerFour = null;
    target.mPoundsNumberPickerDecimal = null;
    
  }
}
