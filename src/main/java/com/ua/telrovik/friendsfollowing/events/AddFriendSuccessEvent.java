package com.ua.telrovik.friendsfollowing.events;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A friend request was sent to this user.
 */
public class AddFriendSuccessEvent {

    public final EntityRef<User> user;

    public AddFriendSuccessEvent(EntityRef<User> user) {
        this.user = user;
    }
}
