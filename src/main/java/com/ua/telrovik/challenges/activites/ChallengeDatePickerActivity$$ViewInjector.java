/*
 * Binds the date-picker screen's views to the activity's fields and sends the next button's clicks
 * to the activity's onNextClicked. inject must run once the layout is in place, and reset clears
 * the field references afterwards. Butterknife's findRequiredView fails with the given description
 * when a view id is not found, so the layout must hold all thirteen ids used here.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.ExtendedNumberPicker;
import com.ua.telrovik.ui.widget.TextView;

public class ChallengeDatePickerActivity$$ViewInjector {
    /**
     * Each cast must match the widget type declared in the layout. A mismatch surfaces here as a
     * ClassCastException, not later when the view is used. The target is final so the anonymous
     * listener below can capture it.
     */
    public static void inject(Finder finder, final com.ua.telrovik.challenges.activites.ChallengeDatePickerActivity target, Object source) {
        target.mBackground = (RelativeLayout) finder.findRequiredView(source, R.id.date_picker_background, "field 'mBackground'");
        target.mEndDatePickerContainer = (LinearLayout) finder.findRequiredView(source, R.id.challenge_end_date_picker_container, "field 'mEndDatePickerContainer'");
        target.mStartDatePickerHeader = (TextView) finder.findRequiredView(source, R.id.start_date_picker_header, "field 'mStartDatePickerHeader'");
        target.mChallengeType = (TextView) finder.findRequiredView(source, R.id.date_picker_challenge_type, "field 'mChallengeType'");
        target.mChallengeTitle = (TextView) finder.findRequiredView(source, R.id.date_picker_challenge_name, "field 'mChallengeTitle'");
        target.mStartDatePicker = (ExtendedNumberPicker) finder.findRequiredView(source, R.id.challenge_start_date_picker, "field 'mStartDatePicker'");
        target.mUpArrow = (ImageView) finder.findRequiredView(source, R.id.up_arrow, "field 'mUpArrow'");
        target.mDownArrow = (ImageView) finder.findRequiredView(source, R.id.down_arrow, "field 'mDownArrow'");
        target.mEndDatePicker = (ExtendedNumberPicker) finder.findRequiredView(source, R.id.challenge_end_date_picker, "field 'mEndDatePicker'");
        target.mUpArrow2 = (ImageView) finder.findRequiredView(source, R.id.up_arrow2, "field 'mUpArrow2'");
        target.mDownArrow2 = (ImageView) finder.findRequiredView(source, R.id.down_arrow2, "field 'mDownArrow2'");
        target.mMiddleArrow = (ImageView) finder.findRequiredView(source, R.id.challenge_date_picker_arrow, "field 'mMiddleArrow'");
        // The next button is only looked up to attach a listener. It is not stored on the
        // activity, so reset has nothing to clear for it.
        View view;
        view = finder.findRequiredView(source, R.id.date_picker_next_button, "method 'onNextClicked'");
        // The click ignores which view was clicked and always forwards to the same activity
        // method.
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
     * Nulls the twelve view fields that inject assigned. It leaves the next button's listener in
     * place, so that listener still holds the target.
     */
    public static void reset(com.ua.telrovik.challenges.activites.ChallengeDatePickerActivity target) {
        target.mBackground = null;
        target.mEndDatePickerContainer = null;
        target.mStartDatePickerHeader = null;
        target.mChallengeType = null;
        target.mChallengeTitle = null;
        target.mStartDatePicker = null;
        target.mUpArrow = null;
        target.mDownArrow = null;
        target.mEndDatePicker = null;
        target.mUpArrow2 = null;
        target.mDownArrow2 = null;
        target.mMiddleArrow = null;
    }
}
