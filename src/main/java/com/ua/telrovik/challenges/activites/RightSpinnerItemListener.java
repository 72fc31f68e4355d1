package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.R;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.Group;

/**
 * Once the owner has ended the challenge, its screen closes.
 */
class RightSpinnerItemListener implements SaveCallback<Group> {

    private final ChallengeLeaderboardActivity activity;

    RightSpinnerItemListener(ChallengeLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(Group group, UaException exception) {
        if (exception == null) {
            activity.finish();
        } else {
            activity.showToast(R.string.error);
        }
    }
}
