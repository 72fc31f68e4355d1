package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

/**
 * A user who is the actor of a story.
 */
public interface ActivityStoryUserActor extends ActivityStoryActor {

    String getFirstName();

    String getLastName();

    String getTitle();

    Gender getGender();

    Boolean isMvp();

    EntityRef<User> getUserRef();

    ImageUrl getProfilePhoto();

    FriendshipStatus getFriendshipStatus();
}
