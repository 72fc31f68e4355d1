package com.ua.telrovik.dashboard.sections;

import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.listeners.FriendRequestListener;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.friendship.FriendshipStatus;

/**
 * The Add Friend button: sends the request; the header then shows it as requested.
 */
class AddFriendClickListener implements View.OnClickListener, FriendRequestListener {

    private final UserProfileActionsHeaderSection section;
    private final Button button;

    AddFriendClickListener(UserProfileActionsHeaderSection section, Button button) {
        this.section = section;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);
        ProfileUtils.addNewFriend(section.mContext, section.mUaSdk, section.getItem().userRef, this);
    }

    @Override
    public void onRequestSent() {
        button.setEnabled(true);
        section.getItem().friendshipStatus = FriendshipStatus.PENDING;
        section.refreshSection();
    }

    @Override
    public void onRequestFailed() {
        button.setEnabled(true);
        Toast.makeText(section.mContext, R.string.profile_fail_to_send_request, Toast.LENGTH_SHORT).show();
    }
}
