package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

/**
 * Where a story is posted, when not on the actor's own feed.
 */
public interface ActivityStoryTarget extends Parcelable {

    enum Type {
        GROUP, USER, PAGE
    }

    String getId();

    Type getType();
}
