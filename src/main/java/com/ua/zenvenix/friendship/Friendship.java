package com.ua.zenvenix.friendship;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A friendship, or a request for one, from one user to another.
 */
public interface Friendship extends Entity<EntityRef<Friendship>> {

    EntityRef<User> getFromUserRef();

    EntityRef<User> getToUserRef();

    FriendshipStatus getFriendshipStatus();

    String getMessage();
}
