/*
 * Binds the follow screen's views with ButterKnife: it stores the athletes grid in mGridView and
 * attaches click listeners, each holding the activity, to the next and skip buttons.
 */
package com.ua.telrovik.onboarding.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class OnboardingFollowActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.onboarding.activities.OnboardingFollowActivity target, Object source) {
    // findRequiredView fails if the layout lacks the id, and quotes the description string in its
    // error.
    target.mGridView = (GridView) finder.findRequiredView(source, R.id.athletes_gridview, "field 'mGridView'");
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_next_button, "method 'onNextButtonClick'");
    ((View) view).setOnClickListener(
      new FollowNextButtonListener(
        target));
    view = finder.findRequiredView(source, R.id.onboarding_follow_pages_skip, "method 'skipOnboarding'");
    ((View) view).setOnClickListener(
      new FollowSkipButtonListener(
        target));
  }

  public static void reset(com.ua.telrovik.onboarding.activities.OnboardingFollowActivity target) {
    // Only the grid reference is cleared; the click listeners stay on their views.
    target.mGridView = null;
  }
}
