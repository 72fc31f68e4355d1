package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryUserObject;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * A user as a story's object.
 */
public class ActivityStoryUserObjectImpl implements ActivityStoryUserObject {

    private static final String USER_PATH = "/v7.1/user/%s/";

    public static final Parcelable.Creator<ActivityStoryUserObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryUserObjectImpl.class);

    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("friendship")
    FriendshipStatus friendshipStatus;

    @Override
    public Type getType() {
        return Type.USER;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public EntityRef<User> getUserRef() {
        return id == null ? null : new LinkEntityRef<User>(id, String.format(USER_PATH, id));
    }

    @Override
    public FriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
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
