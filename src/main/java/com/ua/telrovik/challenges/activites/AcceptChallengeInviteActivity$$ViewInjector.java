/*
 * Binds the views of AcceptChallengeInviteActivity's layout to its fields and wires its two click
 * handlers. inject first runs the UnstartedChallengeActivity injector so that the inherited views
 * are set. It then finds each view by id with findRequiredView, which puts the description string,
 * naming the field or method, in the error it raises when the id is missing, and casts the view to
 * the field's type. reset undoes this in the same order, superclass first, by nulling the fields.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class AcceptChallengeInviteActivity$$ViewInjector {
  /**
   * A view whose type differs from its field's type makes the cast throw ClassCastException.
   */
  public static void inject(Finder finder, final com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity target, Object source) {
    UnstartedChallengeActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.challenge_title, "field 'mChallengeTitle'");
    target.mChallengeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.challenge_type, "field 'mChallengeType'");
    target.mChallengeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.challenge_start_date, "field 'mStartDate'");
    target.mStartDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.challenge_end_date, "field 'mEndDate'");
    target.mEndDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.num_friends_selected_text, "field 'mNumFriendsSelected'");
    target.mNumFriendsSelected = (TextView) view;
    view = finder.findRequiredView(source, R.id.review_friends_selected_images_container, "field 'mProfilePicturesContainer'");
    target.mProfilePicturesContainer = (LinearLayout) view;
    // The join button is both stored in a field and given a JoinClickListener that holds the
    // target.
    view = finder.findRequiredView(source, R.id.send_join_challenges_button, "field 'mJoinChallengeButton' and method 'onJoinClicked'");
    target.mJoinChallengeButton = (Button) view;
    view.setOnClickListener(new JoinClickListener(target));
    view = finder.findRequiredView(source, R.id.review_challenge_background, "field 'mBackground'");
    target.mBackground = (RelativeLayout) view;
    // The cancel button has no field; only its listener is set, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onNoThanksClicked'");
    view.setOnClickListener(new NoThanksClickListener(target));
  }

  public static void reset(com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity target) {
    UnstartedChallengeActivity$$ViewInjector.reset(target);
    // Listeners set in inject stay on their views; only the field references are cleared here.
    target.mChallengeTitle = null;
    target.mChallengeType = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mNumFriendsSelected = null;
    target.mProfilePicturesContainer = null;
    target.mJoinChallengeButton = null;
    target.mBackground = null;
  }
}
