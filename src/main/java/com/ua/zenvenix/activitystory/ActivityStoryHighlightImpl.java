package com.ua.zenvenix.activitystory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.GsonParcels;

/**
 * A highlight of a workout story.
 */
public class ActivityStoryHighlightImpl implements ActivityStoryHighlight {

    public static final Parcelable.Creator<ActivityStoryHighlightImpl> CREATOR = GsonParcels.creator(ActivityStoryHighlightImpl.class);

    @SerializedName("key")
    String key;
    @SerializedName("value")
    Double value;
    @SerializedName("percentile")
    Double percentile;
    @SerializedName("thumbnail_url")
    String thumbnailUrl;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Number getValue() {
        return value;
    }

    @Override
    public Double getPercentile() {
        return percentile;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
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
