package com.ua.zenvenix.activitystory;

/**
 * A story that invites the user to do something, such as finding friends.
 */
public interface ActivityStoryToutObject extends ActivityStoryObject {

    enum Subtype {
        FIND_FRIENDS
    }

    Subtype getSubtype();
}
