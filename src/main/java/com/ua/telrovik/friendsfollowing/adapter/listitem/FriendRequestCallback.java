package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.telrovik.friendsfollowing.model.AddFriendModel;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;

/**
 * Marks the row requested once the friend request exists; on failure tells the user.
 */
class FriendRequestCallback implements CreateCallback<Friendship> {

    private final AddFriendListItem item;
    private final AddFriendModel friend;
    private final Context context;

    FriendRequestCallback(AddFriendListItem item, AddFriendModel friend, Context context) {
        this.item = item;
        this.friend = friend;
        this.context = context;
    }

    @Override
    public void onCreated(Friendship friendship, UaException exception) {
        if (exception == null) {
            friend.setAddable(false);
            item.mEventBus.post(new AddFriendSuccessEvent(friend.getUserRef()));
        } else {
            item.mToast.setText(context.getString(R.string.error_friend_request));
            item.mToast.setDuration(Toast.LENGTH_SHORT);
            item.mToast.show();
        }
    }
}
