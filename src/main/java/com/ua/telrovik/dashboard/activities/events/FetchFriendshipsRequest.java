package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;

/**
 * Asks the user dashboard for a page of the viewed user's friends.
 */
public class FetchFriendshipsRequest {

    public final EntityListRef<User> friendListRef;

    public FetchFriendshipsRequest(EntityListRef<User> friendListRef) {
        this.friendListRef = friendListRef;
    }
}
