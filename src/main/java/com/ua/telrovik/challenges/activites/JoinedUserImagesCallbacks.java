package com.ua.telrovik.challenges.activites;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacksBase;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.user.profilephoto.UserProfilePhoto;

import java.util.List;

/**
 * Shows the pictures of the members who have already joined the challenge.
 */
class JoinedUserImagesCallbacks implements ChallengeUserImagesLoaderCallbacksBase {

    private final AcceptChallengeInviteActivity activity;

    JoinedUserImagesCallbacks(AcceptChallengeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List images) {
        show(activity, activity.mProfilePicturesContainer, images);
    }

    @Override
    public void onLoadFailed(Exception exception, ChallengeUserImagesLoaderCallbacks callbacks) {
        activity.handleRetryableError(exception, callbacks);
    }

    /**
     * One round picture for each member, as the review screen shows the invited.
     */
    static void show(Activity activity, LinearLayout container, List<UserProfilePhoto> images) {
        container.removeAllViews();
        for (UserProfilePhoto photo : images) {
            View v = activity.getLayoutInflater().inflate(R.layout.view_challenge_user_profile_image, null);
            Picasso.with(activity).load(photo.getSmallImageURL())
                    .resizeDimen(R.dimen.challenge_review_profile_pic_size, R.dimen.challenge_review_profile_pic_size)
                    .transform(new CircleTransform()).into((ImageView) v.findViewById(R.id.profile_picture));
            container.addView(v);
        }
    }
}
