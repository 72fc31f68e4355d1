/*
 * Binds the leaderboard layout's views to ChallengesLeaderboardFragment with Butter Knife. inject
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * findRequiredView fails when an id is missing, and the quoted description only appears in that
 * failure message. The previous and next date buttons also get click listeners that call
 * onPreviousDateClicked and onNextDateClicked. reset sets every bound field back to null.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class ChallengesLeaderboardFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment target, Object source) {
    target.mBackground = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.challenge_leaderboard_background, "field 'mBackground'");
    target.mLeaderboardTitle = (TextView) finder.findRequiredView(source, R.id.challenge_leaderboard_title, "field 'mLeaderboardTitle'");
    target.mLeaderboardChallengeType = (TextView) finder.findRequiredView(source, R.id.challenge_leaderboard_type, "field 'mLeaderboardChallengeType'");
    target.mEndDate = (TextView) finder.findRequiredView(source, R.id.challenge_leaderboard_end_date, "field 'mEndDate'");
    target.mDateText = (TextView) finder.findRequiredView(source, R.id.challenge_leaderboard_date_bar_text, "field 'mDateText'");
    View view;
    // The same lookup serves two purposes: it supplies the button field, and it is the view that
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.challenge_leaderboard_date_bar_previous, "field 'mDatePrev' and method 'previousDate'");
    target.mDatePrev = (android.widget.ImageButton) view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap moves the pager only one page.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPreviousDateClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.challenge_leaderboard_date_bar_next, "field 'mDateNext' and method 'nextDate'");
    target.mDateNext = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextDateClicked();
        }
      });
    // The date bar container is bound here so the fragment can hide the whole bar when there is
    // only one page.
    target.mDateContainer = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.challenge_leaderboard_date_bar_container, "field 'mDateContainer'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.challenge_leaderboard_view_pager, "field 'mViewPager'");
  }

  /**
   * reset clears all nine view fields but leaves the click listeners attached to the views. Those
   * listeners still hold the target, so they live as long as the views do.
   */
  public static void reset(com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment target) {
    target.mBackground = null;
    target.mLeaderboardTitle = null;
    target.mLeaderboardChallengeType = null;
    target.mEndDate = null;
    target.mDateText = null;
    target.mDatePrev = null;
    target.mDateNext = null;
    target.mDateContainer = null;
    target.mViewPager = null;
  }
}
