/*
 * Base screen for reviewing a challenge that has not started, showing who sent the invitation.
 * onActivityCreated reads the challenge group from the launching Intent, and the owner too when
 * one was passed. If no owner was passed, it fetches one through the injected UserManager. In both
 * cases showOwnerProfile draws the owner's round photo and a styled header line. The views and
 * mUserManager must already be injected when onActivityCreated runs, since it uses both at once.
 */
package com.ua.telrovik.challenges.activites;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public abstract class UnstartedChallengeActivity extends BaseActivity {
    @InjectView(R.id.review_challenge_invited_header) LinearLayout mInvitedHeader;
    @InjectView(R.id.review_challenge_invited_profile_pic) ImageView mInvitedProfilePic;
    @InjectView(R.id.review_challenge_invited_owner_name) TextView mInvitedOwnerName;
    @Inject UserManager mUserManager;
    /**
     * Parcelable read from the "groupItemKey" extra and visible to subclasses; it is null when the
     * Intent lacks that extra.
     */
    protected RecordGroup challengeGroup;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenge_review;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Get the challenge object from the Intent
        challengeGroup = getIntent().getParcelableExtra("groupItemKey");
        // The header is made visible before the owner is known, so while a fetch is pending it
        // shows with an empty picture and name.
        mInvitedHeader.setVisibility(View.VISIBLE);
        // Passing the owner in the Intent skips the fetch through UserManager.
        User groupOwner = getIntent().getParcelableExtra("groupOwnerItemKey");
        if (groupOwner == null) {
            // fetch challenge owner (for invited header)
            mUserManager.fetchUser(challengeGroup.getGroupOwnerRef(), new FetchCallback<User>() {
                @Override
                public void onFetched(User user, UaException e) {
                    // on failure the challenge is shown without the owner's picture and name
                    if (e == null) {
                        showOwnerProfile(user);
                    }
                }
            });
        } else {
            showOwnerProfile(groupOwner);
        }
    }

    /**
     * Loads the small profile photo asynchronously into mInvitedProfilePic, cropped to a circle.
     * It then builds one styled line: the display name in bold black, followed by the invited text
     * in gray.
     */
    private void showOwnerProfile(User user) {
        com.squareup.picasso.Picasso.with(this)
                .load(user.getUserProfilePhoto().getSmall())
                .transform(new CircleTransform())
                .into(mInvitedProfilePic);

        String displayName = user.getDisplayName();
        // The string resource is a format string whose one argument gets the his or her resource;
        // any gender other than MALE gets her. For a display name of length 4, the name covers
        // indices 0 to 4 and the rest runs from 4 to the end.
        SpannableString invitedHeader = new SpannableString(displayName + " " + String.format(getResources().getString(R.string.challenge_invited_header_text),
                (user.getGender() == Gender.MALE) ? getResources().getString(R.string.challenge_invited_header_his)
                        : getResources().getString(R.string.challenge_invited_header_her)));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges.
        // The spans split at displayName.length(), so the space after the name falls in the gray
        // part.
        invitedHeader.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        invitedHeader.setSpan(new StyleSpan(Typeface.BOLD), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        invitedHeader.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text)), displayName.length(), invitedHeader.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInvitedOwnerName.setText(invitedHeader);
    }
}
