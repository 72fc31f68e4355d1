package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

import java.util.Date;

/**
 * A photo or video attached to a story.
 */
public interface Attachment extends Parcelable {

    enum Type {
        PHOTO, VIDEO
    }

    enum Status {
        PENDING, PROCESSING, READY, FAILED, UNKNOWN
    }

    String getUri();

    Type getType();

    Status getStatus();

    Date getPublished();
}
