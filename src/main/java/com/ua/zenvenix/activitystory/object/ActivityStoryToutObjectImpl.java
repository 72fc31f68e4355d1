package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.activitystory.ActivityStoryToutObject;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A tout as a story's object.
 */
public class ActivityStoryToutObjectImpl implements ActivityStoryToutObject {

    public static final Parcelable.Creator<ActivityStoryToutObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryToutObjectImpl.class);

    @SerializedName("subtype")
    Subtype subtype;

    @Override
    public Type getType() {
        return Type.TOUT;
    }

    @Override
    public Subtype getSubtype() {
        return subtype;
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
