package com.ua.telrovik.friendsfollowing.events;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A pending friend request from this user was accepted or ignored in the list.
 */
public class FriendRequestAnsweredEvent {

    public final Object row;
    public final EntityRef<User> user;
    public final boolean accepted;

    public FriendRequestAnsweredEvent(Object row, EntityRef<User> user, boolean accepted) {
        this.row = row;
        this.user = user;
        this.accepted = accepted;
    }
}
