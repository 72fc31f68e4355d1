package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.user.GroupUser;

/**
 * Once the user has left the challenge, its screen closes.
 */
class LeftSpinnerItemListener implements DeleteCallback<EntityRef<GroupUser>> {

    private final ChallengeLeaderboardActivity activity;

    LeftSpinnerItemListener(ChallengeLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted(EntityRef<GroupUser> ref, UaException exception) {
        if (exception == null) {
            activity.finish();
        } else {
            activity.showToast(R.string.error);
        }
    }
}
