package com.ua.telrovik.dashboard.activities;

import android.content.DialogInterface;

import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.FriendshipRef;

/**
 * The about screen's remove-friend question: once confirmed, the friendship between the current
 * user and the viewed one is deleted, and the menu offers to add the user again.
 */
class RemoveFriendListener implements DialogInterface.OnClickListener, DeleteCallback<FriendshipRef> {

    private final AboutActivity activity;

    RemoveFriendListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FriendshipRef ref = FriendshipRef.getBuilder()
                .setFromUser(activity.mUserManager.getCurrentUserRef())
                .setToUser(activity.userRef).build();
        activity.mUaSdk.getFriendshipManager().deleteOrDenyFriendship(ref, this);
    }

    @Override
    public void onDeleted(FriendshipRef ref, UaException exception) {
        if (exception == null) {
            activity.mode = DashboardEventHandler.ADD_FRIEND;
            activity.invalidateOptionsMenu();
        }
    }
}
