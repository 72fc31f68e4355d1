package com.ua.zenvenix.activitystory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.List;

/**
 * A status text as a story's object.
 */
public class ActivityStoryStatusObjectImpl implements ActivityStoryStatusObject {

    public static final Parcelable.Creator<ActivityStoryStatusObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryStatusObjectImpl.class);

    @SerializedName("text")
    String text;
    @SerializedName("privacy")
    Privacy.Level privacy;
    @SerializedName("mentions")
    List<Mention> mentions;

    ActivityStoryStatusObjectImpl() {
    }

    public ActivityStoryStatusObjectImpl(String text, Privacy privacy) {
        this.text = text;
        this.privacy = privacy == null ? null : privacy.getLevel();
    }

    @Override
    public Type getType() {
        return Type.STATUS;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Privacy getPrivacy() {
        return privacy == null ? null : PrivacyHelper.getPrivacy(privacy);
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy == null ? null : privacy.getLevel();
    }

    @Override
    public List<Mention> getMentions() {
        return mentions;
    }

    public void setMentions(List<Mention> mentions) {
        this.mentions = mentions;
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
