package com.ua.telrovik.dashboard.sections;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.ua.telrovik.dashboard.model.UserProfileActionsItem;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.FriendshipRef;
import com.ua.zenvenix.friendship.FriendshipStatus;

/**
 * The Friends button on a friend's profile: once confirmed, ends the friendship, and the header
 * then offers to add the user again.
 */
class FriendsClickListener implements View.OnClickListener, DialogInterface.OnClickListener,
        DeleteCallback<FriendshipRef> {

    private final UserProfileActionsHeaderSection section;
    private final Button button;

    FriendsClickListener(UserProfileActionsHeaderSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.createDialog((Activity) section.mContext, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        button.setEnabled(false);
        FriendshipRef ref = FriendshipRef.getBuilder()
                .setFromUser(section.mUaSdk.getUserManager().getCurrentUserRef())
                .setToUser(section.getItem().userRef).build();
        section.mUaSdk.getFriendshipManager().deleteOrDenyFriendship(ref, this);
    }

    @Override
    public void onDeleted(FriendshipRef ref, UaException exception) {
        button.setEnabled(true);
        if (exception == null) {
            UserProfileActionsItem item = section.getItem();
            item.friendshipStatus = FriendshipStatus.NONE;
            section.refreshSection();
        }
    }
}
