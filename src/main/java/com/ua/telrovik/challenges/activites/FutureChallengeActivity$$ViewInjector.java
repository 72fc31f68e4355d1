/*
 * Binds the review views for a challenge that has not started, after first running the parent
 * activity's injector so inherited views are bound too. Each required view is looked up by id and
 * cast to its field type; reset runs the parent reset and then nulls every field bound here.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class FutureChallengeActivity$$ViewInjector {
  public static void inject(Finder finder, final FutureChallengeActivity target, Object source) {
    // Runs first so the fields declared in UnstartedChallengeActivity are bound before the ones
    // below.
    UnstartedChallengeActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.challenge_title, "field 'mChallengeTitle'");
    // A view that exists but has another type fails at this cast rather than in findRequiredView.
    target.mChallengeTitle = (TextView) (view);
    view = finder.findRequiredView(source, R.id.challenge_type, "field 'mChallengeType'");
    target.mChallengeType = (TextView) (view);
    view = finder.findRequiredView(source, R.id.challenge_start_date, "field 'mStartDate'");
    target.mStartDate = (TextView) (view);
    view = finder.findRequiredView(source, R.id.challenge_end_date, "field 'mEndDate'");
    target.mEndDate = (TextView) (view);
    view = finder.findRequiredView(source, R.id.num_friends_selected_text, "field 'mNumFriendsSelected'");
    target.mNumFriendsSelected = (TextView) (view);
    view = finder.findRequiredView(source, R.id.review_friends_selected_images_container, "field 'mProfilePicturesContainer'");
    target.mProfilePicturesContainer = (LinearLayout) (view);
    // Join and cancel buttons are bound even though onActivityCreated hides both when a challenge
    // group is present.
    view = finder.findRequiredView(source, R.id.send_join_challenges_button, "field 'mJoinButton'");
    target.mJoinButton = (Button) (view);
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton'");
    target.mCancelButton = (Button) (view);
    view = finder.findRequiredView(source, R.id.future_challenge_text, "field 'mFutureChallengeText'");
    target.mFutureChallengeText = (TextView) (view);
    view = finder.findRequiredView(source, R.id.review_challenge_background, "field 'mBackground'");
    target.mBackground = (RelativeLayout) (view);
  }

  public static void reset(FutureChallengeActivity target) {
    // The parent reset runs first, mirroring inject, so inherited fields also drop their view
    // references.
    UnstartedChallengeActivity$$ViewInjector.reset(target);
    target.mChallengeTitle = null;
    target.mChallengeType = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mNumFriendsSelected = null;
    target.mProfilePicturesContainer = null;
    target.mJoinButton = null;
    target.mCancelButton = null;
    target.mFutureChallengeText = null;
    target.mBackground = null;
  }
}
