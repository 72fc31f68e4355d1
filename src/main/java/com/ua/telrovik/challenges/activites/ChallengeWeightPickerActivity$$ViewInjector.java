/*
 * Binds the activity's layout views and its Next click handler, and clears those references again.
 * inject fills the base activity's views first, and reset clears the base ones first, then this
 * class's own.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.ExtendedNumberPicker;
import com.ua.telrovik.ui.widget.TextView;

public class ChallengeWeightPickerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChallengeWeightPickerActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    // Each lookup is required: if the id is absent from source, the finder fails with the quoted
    // field description instead of leaving the field null.
    target.mWeightChangePicker = (ExtendedNumberPicker) finder.findRequiredView(source, R.id.challenge_weight_picker, "field 'mWeightChangePicker'");
    target.mMeasurementPicker = (ExtendedNumberPicker) finder.findRequiredView(source, R.id.challenge_measurement_picker, "field 'mMeasurementPicker'");
    target.background = (LinearLayout) finder.findRequiredView(source, R.id.weight_picker_background, "field 'background'");
    target.mChallengeType = (TextView) finder.findRequiredView(source, R.id.weight_picker_challenge_type, "field 'mChallengeType'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.weight_picker_challenge_name, "field 'mTitle'");
    target.mUpArrow = (ImageView) finder.findRequiredView(source, R.id.up_arrow, "field 'mUpArrow'");
    target.mDownArrow = (ImageView) finder.findRequiredView(source, R.id.down_arrow, "field 'mDownArrow'");
    target.mUpArrow2 = (ImageView) finder.findRequiredView(source, R.id.up_arrow2, "field 'mUpArrow2'");
    target.mDownArrow2 = (ImageView) finder.findRequiredView(source, R.id.down_arrow2, "field 'mDownArrow2'");
    View view;
    // The Next button is not kept in a field. Only its click listener is installed, and it
    // forwards every click to onNextClicked on the captured target.
    view = finder.findRequiredView(source, R.id.weight_picker_next_button, "method 'onNextClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onNextClicked();
        }
      });
  }

  public static void reset(ChallengeWeightPickerActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    // Nulling these drops the activity's references to the old view hierarchy once reset is
    // called.
    target.mWeightChangePicker = null;
    target.mMeasurementPicker = null;
    target.background = null;
    target.mChallengeType = null;
    target.mTitle = null;
    target.mUpArrow = null;
    target.mDownArrow = null;
    target.mUpArrow2 = null;
    target.mDownArrow2 = null;
  }
}
