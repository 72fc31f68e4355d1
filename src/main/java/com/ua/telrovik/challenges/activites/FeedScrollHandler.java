package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;

/**
 * The end of the creation flow: once the challenge (group) exists, the invites go out and the
 * challenges screen opens; on failure the send button can be tapped again.
 */
class FeedScrollHandler implements CreateCallback<Group> {

    private final ChallengeReviewActivity activity;

    FeedScrollHandler(ChallengeReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(Group group, UaException exception) {
        if (exception != null) {
            activity.mJoinChalllengeButton.setEnabled(true);
            activity.showToast(R.string.error);
            return;
        }
        activity.sendInvites(group);
        ChallengesActivity.startWithGroup(activity, group);
        activity.finish();
    }
}
