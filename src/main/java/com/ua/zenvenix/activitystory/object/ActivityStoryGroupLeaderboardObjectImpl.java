package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.activitystory.ActivityStoryGroupLeaderboard;
import com.ua.zenvenix.activitystory.ActivityStoryGroupLeaderboardObject;
import com.ua.zenvenix.internal.GsonParcels;

import java.util.Date;

/**
 * A finished challenge's results as a story's object.
 */
public class ActivityStoryGroupLeaderboardObjectImpl implements ActivityStoryGroupLeaderboardObject {

    public static final Parcelable.Creator<ActivityStoryGroupLeaderboardObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryGroupLeaderboardObjectImpl.class);

    @SerializedName("end_datetime")
    Date endTime;
    @SerializedName("result")
    ActivityStoryGroupLeaderboard result;

    @Override
    public Type getType() {
        return Type.GROUP_LEADERBOARD;
    }

    @Override
    public Date getEndTime() {
        return endTime;
    }

    @Override
    public ActivityStoryGroupLeaderboard getResult() {
        return result;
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
