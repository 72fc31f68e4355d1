package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.user.User;

/**
 * A user that a story is about, such as a new friend.
 */
public interface ActivityStoryUserObject extends ActivityStoryObject {

    String getId();

    String getTitle();

    EntityRef<User> getUserRef();

    FriendshipStatus getFriendshipStatus();
}
