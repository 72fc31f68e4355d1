package com.ua.zenvenix.suggestedfriends;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A user suggested to the current user as a friend, with how many friends they share.
 */
public interface SuggestedFriends extends Entity<EntityRef<SuggestedFriends>> {

    EntityRef<User> getSuggestedFriendRef();

    String getSuggestFriendDisplayName();

    int getMutualFriendCount();
}
