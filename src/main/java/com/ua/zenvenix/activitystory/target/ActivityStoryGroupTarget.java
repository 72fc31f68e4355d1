package com.ua.zenvenix.activitystory.target;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.activitystory.ActivityStoryTarget;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A group's feed as the place a story is posted to.
 */
public class ActivityStoryGroupTarget implements ActivityStoryTarget {

    public static final Parcelable.Creator<ActivityStoryGroupTarget> CREATOR = GsonParcels.creator(ActivityStoryGroupTarget.class);

    @SerializedName("id")
    String id;

    ActivityStoryGroupTarget() {
    }

    public ActivityStoryGroupTarget(String groupId) {
        this.id = groupId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Type getType() {
        return Type.GROUP;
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
