/*
 * Binds the picker's two type scrollers and its next button to views found in the given source,
 * and clears the scroller fields again on reset.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.SubWorkoutTypeScroller;
import com.ua.telrovik.logworkout.views.WorkoutTypeScroller;

public class ChallengeTypePickerActivity$$ViewInjector {
  public static void inject(Finder finder, final ChallengeTypePickerActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field or method name goes into
    // that error.
    view = finder.findRequiredView(source, R.id.activity_types_scroller, "field 'mActivityTypeScroller'");
    target.mActivityTypeScroller = (WorkoutTypeScroller) (view);
    view = finder.findRequiredView(source, R.id.sub_activity_types_scroller, "field 'mSubWorkoutTypeScroller'");
    target.mSubWorkoutTypeScroller = (SubWorkoutTypeScroller) (view);
    view = finder.findRequiredView(source, R.id.challenge_type_picker_next_button, "method 'onNextClicked'");
    // Clicks on next reach the activity through this listener; reset leaves it attached and only
    // nulls the two fields.
    view.setOnClickListener(
      new ChallengeTypePickerNextClickListener(target));
  }

  public static void reset(ChallengeTypePickerActivity target) {
    target.mActivityTypeScroller = null;
    target.mSubWorkoutTypeScroller = null;
  }
}
