package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;

/**
 * Marks the suggestion requested once the friend request exists; on failure tells the user.
 */
class FriendRequestRowCallback implements CreateCallback<Friendship> {

    private final SuggestedFriendRowListItem item;
    private final SuggestedFriend suggestion;
    private final Context context;

    FriendRequestRowCallback(SuggestedFriendRowListItem item, SuggestedFriend suggestion, Context context) {
        this.item = item;
        this.suggestion = suggestion;
        this.context = context;
    }

    @Override
    public void onCreated(Friendship friendship, UaException exception) {
        if (exception == null) {
            suggestion.setCanAddFriend(false);
            item.mEventBus.post(new AddFriendSuccessEvent(suggestion.getUserRef()));
        } else {
            item.mToast.setText(context.getString(R.string.error_friend_request));
            item.mToast.setDuration(Toast.LENGTH_SHORT);
            item.mToast.show();
        }
    }
}
