package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.user.User;

/**
 * Sends a friend request to the user on the card; the add button goes once it is sent, and the
 * feed hears of it. On failure a toast tells of the error.
 */
class AddFriendClickListener implements View.OnClickListener {

    private final FeedFriendingView friendingView;
    private final EntityRef<User> userRef;
    private final Context context;
    private final FriendingFeedItem item;

    AddFriendClickListener(FeedFriendingView friendingView, EntityRef<User> userRef, Context context,
                           FriendingFeedItem item) {
        this.friendingView = friendingView;
        this.userRef = userRef;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(final View button) {
        button.setEnabled(false);
        friendingView.mFriendshipManager.createNewFriendRequest(userRef,
                context.getString(R.string.friend_request), new CreateCallback<Friendship>() {
                    @Override
                    public void onCreated(Friendship friendship, UaException exception) {
                        button.setEnabled(true);
                        if (exception == null) {
                            item.setFriendshipStatus(FriendshipStatus.PENDING);
                            button.setVisibility(View.GONE);
                            friendingView.mEventBus.post(new AddFriendSuccessEvent(userRef));
                        } else {
                            Toast.makeText(context, R.string.error_friend_request, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
