package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A like as a story's object.
 */
public class ActivityStoryLikeObjectImpl implements ActivityStoryObject {

    public static final Parcelable.Creator<ActivityStoryLikeObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryLikeObjectImpl.class);

    @Override
    public Type getType() {
        return Type.LIKE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
