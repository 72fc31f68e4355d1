/*
 * Reports an attachment of the given type whose status is always PENDING and whose URI and publish
 * date are null.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.zenvenix.activitystory.Attachment;

import java.util.Date;

/**
 * Attachment of a locally built activity story, always reported as pending.
 */
public class FakeWorkoutAttachment implements Attachment {

    /**
     * Set once. FakeWorkoutActivityStory creates this object only when it was given a type.
     */
    private final Type type;

    // CONSTRUCTORS

    public FakeWorkoutAttachment(Attachment.Type type) {
        this.type = type;
    }

    @Override
    public String getUri() {
        return null;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Status getStatus() {
        return Status.PENDING;
    }

    @Override
    public Date getPublished() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
