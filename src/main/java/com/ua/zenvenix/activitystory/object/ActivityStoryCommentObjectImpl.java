package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.activitystory.ActivityStoryCommentObject;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.GsonParcels;

import java.util.List;

/**
 * A comment as a story's object.
 */
public class ActivityStoryCommentObjectImpl implements ActivityStoryCommentObject {

    public static final Parcelable.Creator<ActivityStoryCommentObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryCommentObjectImpl.class);

    @SerializedName("text")
    String text;
    @SerializedName("mentions")
    List<Mention> mentions;

    ActivityStoryCommentObjectImpl() {
    }

    public ActivityStoryCommentObjectImpl(String text, List<Mention> mentions) {
        this.text = text;
        this.mentions = mentions;
    }

    @Override
    public Type getType() {
        return Type.COMMENT;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public List<Mention> getMentions() {
        return mentions;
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
