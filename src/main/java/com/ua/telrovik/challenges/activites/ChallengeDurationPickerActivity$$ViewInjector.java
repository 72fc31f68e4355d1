/*
 * Binds the duration-picker screen's views to the activity's fields and routes the next button's
 * clicks to the activity's onNextClicked. inject runs once the layout is present and reset later
 * clears the references. Butterknife's findRequiredView fails, using the given description, when
 * any of the ten ids is absent from the layout.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.ExtendedNumberPicker;
import com.ua.telrovik.ui.widget.TextView;

public class ChallengeDurationPickerActivity$$ViewInjector {
    /**
     * Each cast must match the layout's widget type, or it throws here. The target is final so the
     * click listener can capture it.
     */
    public static void inject(Finder finder, final com.ua.telrovik.challenges.activites.ChallengeDurationPickerActivity target, Object source) {
        target.mDurationPicker = (ExtendedNumberPicker) finder.findRequiredView(source, R.id.challenge_duration_picker, "field 'mDurationPicker'");
        target.mRecurringPicker = (ExtendedNumberPicker) finder.findRequiredView(source, R.id.challenge_recurring_picker, "field 'mRecurringPicker'");
        target.mBackground = (RelativeLayout) finder.findRequiredView(source, R.id.duration_picker_background, "field 'mBackground'");
        target.mChallengeType = (TextView) finder.findRequiredView(source, R.id.duration_picker_challenge_type, "field 'mChallengeType'");
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.duration_picker_challenge_name, "field 'mTitle'");
        target.mUpArrow = (ImageView) finder.findRequiredView(source, R.id.up_arrow, "field 'mUpArrow'");
        target.mDownArrow = (ImageView) finder.findRequiredView(source, R.id.down_arrow, "field 'mDownArrow'");
        target.mUpArrow2 = (ImageView) finder.findRequiredView(source, R.id.up_arrow2, "field 'mUpArrow2'");
        target.mDownArrow2 = (ImageView) finder.findRequiredView(source, R.id.down_arrow2, "field 'mDownArrow2'");
        // The next button is found only to attach the listener and is not kept as a field.
        View view;
        view = finder.findRequiredView(source, R.id.duration_picker_next_button, "method 'onNextClicked'");
        // Every click calls the same method, whatever view is passed in.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View v
                    ) {
                        target.onNextClicked();
                    }
                });
    }

    /**
     * Clears the nine view fields. The next button's listener remains attached and keeps a
     * reference to the target.
     */
    public static void reset(com.ua.telrovik.challenges.activites.ChallengeDurationPickerActivity target) {
        target.mDurationPicker = null;
        target.mRecurringPicker = null;
        target.mBackground = null;
        target.mChallengeType = null;
        target.mTitle = null;
        target.mUpArrow = null;
        target.mDownArrow = null;
        target.mUpArrow2 = null;
        target.mDownArrow2 = null;
    }
}
