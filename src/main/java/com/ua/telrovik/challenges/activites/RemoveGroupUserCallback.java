package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.user.GroupUser;

/**
 * Once the user has left the challenge that has not started, its screen closes.
 */
class RemoveGroupUserCallback implements DeleteCallback<EntityRef<GroupUser>> {

    private final FutureChallengeActivity activity;

    RemoveGroupUserCallback(FutureChallengeActivity activity) {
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
