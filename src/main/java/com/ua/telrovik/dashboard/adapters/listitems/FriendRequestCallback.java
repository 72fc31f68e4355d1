package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;

/**
 * A friend request to a suggested friend was sent: the tile shows a check and can't be tapped
 * again, and the feed hears of it. On failure a toast tells of the error.
 */
class FriendRequestCallback implements CreateCallback<Friendship> {

    private final SuggestedFriendListItem listItem;
    private final View button;
    private final Context context;

    FriendRequestCallback(SuggestedFriendListItem listItem, View button, Context context) {
        this.listItem = listItem;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onCreated(Friendship friendship, UaException exception) {
        if (exception == null) {
            listItem.suggestedFriend.setCanAddFriend(false);
            button.setEnabled(false);
            BaseApplication.getInstance().getEventBus()
                    .post(new AddFriendSuccessEvent(listItem.suggestedFriend.getUserRef()));
        } else {
            Toast.makeText(context, R.string.error_friend_request, Toast.LENGTH_SHORT).show();
        }
    }
}
