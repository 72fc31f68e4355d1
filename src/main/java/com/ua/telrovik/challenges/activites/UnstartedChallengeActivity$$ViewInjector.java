/*
 * Binds the invited-owner header views of UnstartedChallengeActivity's layout to its fields and
 * clears them again. inject looks up three required ids in source and casts each view to its field
 * type. reset sets those fields to null so the activity stops holding the views.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class UnstartedChallengeActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.challenges.activites.UnstartedChallengeActivity target, Object source) {
    View view;
    // Each lookup throws, naming the field, if the id is missing. The cast throws if the view has
    // another type, for example a platform TextView where the app's own TextView widget is
    // expected.
    view = finder.findRequiredView(source, R.id.review_challenge_invited_header, "field 'mInvitedHeader'");
    target.mInvitedHeader = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.review_challenge_invited_profile_pic, "field 'mInvitedProfilePic'");
    target.mInvitedProfilePic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.review_challenge_invited_owner_name, "field 'mInvitedOwnerName'");
    target.mInvitedOwnerName = (TextView) view;
  }

  public static void reset(com.ua.telrovik.challenges.activites.UnstartedChallengeActivity target) {
    target.mInvitedHeader = null;
    target.mInvitedProfilePic = null;
    target.mInvitedOwnerName = null;
  }
}
