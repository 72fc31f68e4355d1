package com.ua.zenvenix.activitystory.actor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

/**
 * A user as a story's actor.
 */
public class ActivityStoryUserActorImpl implements ActivityStoryUserActor {

    private static final String USER_PATH = "/v7.1/user/%s/";

    public static final Parcelable.Creator<ActivityStoryUserActorImpl> CREATOR = GsonParcels.creator(ActivityStoryUserActorImpl.class);

    @SerializedName("id")
    String id;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("title")
    String title;
    @SerializedName("gender")
    Gender gender;
    @SerializedName("is_mvp")
    Boolean mvp;
    @SerializedName("photo")
    ImageUrlImpl profilePhoto;
    @SerializedName("friendship")
    FriendshipStatus friendshipStatus;

    ActivityStoryUserActorImpl() {
    }

    public ActivityStoryUserActorImpl(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Type getType() {
        return Type.USER;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    @Override
    public Boolean isMvp() {
        return mvp;
    }

    @Override
    public EntityRef<User> getUserRef() {
        return id == null ? null : new LinkEntityRef<User>(id, String.format(USER_PATH, id));
    }

    @Override
    public ImageUrl getProfilePhoto() {
        return profilePhoto;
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
