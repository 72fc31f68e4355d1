package com.ua.zenvenix.activitystory.actor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStoryPageActor;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.page.Page;

/**
 * A page as a story's actor.
 */
public class ActivityStoryPageActorImpl implements ActivityStoryPageActor {

    private static final String PAGE_PATH = "/v7.1/page/%s/";

    public static final Parcelable.Creator<ActivityStoryPageActorImpl> CREATOR = GsonParcels.creator(ActivityStoryPageActorImpl.class);

    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("alias")
    String alias;
    @SerializedName("photo")
    ImageUrlImpl profilePhoto;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Type getType() {
        return Type.PAGE;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public ImageUrl getProfilePhoto() {
        return profilePhoto;
    }

    @Override
    public EntityRef<Page> getPageRef() {
        return id == null ? null : new LinkEntityRef<Page>(id, String.format(PAGE_PATH, id));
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
