package com.ua.telrovik.friendsfollowing.events;

import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem;
import com.ua.zenvenix.user.User;

/**
 * The add button of an invite row was tapped.
 */
public class AddFriendClickedEvent {

    private final User user;
    private final boolean add;
    private final FriendInviteListItem listItem;

    public AddFriendClickedEvent(User user, boolean add, FriendInviteListItem listItem) {
        this.user = user;
        this.add = add;
        this.listItem = listItem;
    }

    public User getUser() {
        return user;
    }

    public boolean isAdd() {
        return add;
    }

    public FriendInviteListItem getListItem() {
        return listItem;
    }
}
