package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

/**
 * What a story is about.
 */
public interface ActivityStoryObject extends Parcelable {

    enum Type {
        STATUS, WORKOUT, REPOST, COMMENT, LIKE, USER, PAGE, GROUP, GROUP_LEADERBOARD, TOUT, ROUTE, AD
    }

    Type getType();
}
