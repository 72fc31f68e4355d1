/*
 * Binds the review activity's eleven views from the inflated layout and wires its send and cancel
 * buttons to their click handlers; reset clears the same fields afterwards. Each lookup throws if
 * its id is missing, and the quoted description names the field and handler in the error.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ChallengeReviewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.challenges.activites.ChallengeReviewActivity target, Object source) {
    // view is reused so that each button is both stored in its field and given its listener from a
    // single lookup.
    View view;
    target.mStartDateText = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.challenge_start_date, "field 'mStartDateText'");
    target.mEndDateText = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.challenge_end_date, "field 'mEndDateText'");
    target.mChallengeTitle = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.challenge_title, "field 'mChallengeTitle'");
    target.mChallengeType = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.challenge_type, "field 'mChallengeType'");
    view = finder.findRequiredView(source, R.id.send_join_challenges_button, "field 'mJoinChalllengeButton' and method 'onClickSendChallenges'");
    target.mJoinChalllengeButton = (com.ua.telrovik.ui.widget.Button) view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls onClickSendChallenges once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          // target is declared final so the anonymous listener can capture it.
          target.onClickSendChallenges();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onClickCancel'");
    target.mCancelButton = (com.ua.telrovik.ui.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClickCancel();
        }
      });
    target.mBackground = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.review_challenge_background, "field 'mBackground'");
    target.mFriendsContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.review_friends_selected_images_container, "field 'mFriendsContainer'");
    target.mNumFriendsSelected = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.num_friends_selected_text, "field 'mNumFriendsSelected'");
    target.mRightDateContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.challenge_review_right_date_container, "field 'mRightDateContainer'");
    target.mMiddleArrow = (android.widget.ImageView) finder.findRequiredView(source, R.id.challenge_review_arrow, "field 'mMiddleArrow'");
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(com.ua.telrovik.challenges.activites.ChallengeReviewActivity target) {
    target.mStartDateText = null;
    target.mEndDateText = null;
    target.mChallengeTitle = null;
    target.mChallengeType = null;
    target.mJoinChalllengeButton = null;
    target.mCancelButton = null;
    target.mBackground = null;
    target.mFriendsContainer = null;
    target.mNumFriendsSelected = null;
    target.mRightDateContainer = null;
    target.mMiddleArrow = null;
  }
}
