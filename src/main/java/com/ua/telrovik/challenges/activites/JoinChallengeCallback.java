package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.user.GroupUser;

/**
 * The current user has joined the challenge: the invite list learns it through the result extras
 * (ChallengesInvitedFragment.onActivityResultSafe).
 */
class JoinChallengeCallback implements CreateCallback<GroupUser> {

    private final AcceptChallengeInviteActivity activity;

    JoinChallengeCallback(AcceptChallengeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(GroupUser groupUser, UaException exception) {
        if (exception != null) {
            activity.showToast(R.string.error);
            return;
        }
        activity.finishWithResult(true, activity.challengeGroup.getGroupInviteRef());
    }
}
