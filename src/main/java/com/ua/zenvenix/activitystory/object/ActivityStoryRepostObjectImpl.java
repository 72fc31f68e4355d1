package com.ua.zenvenix.activitystory.object;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryImpl;
import com.ua.zenvenix.activitystory.ActivityStoryRepostObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.privacy.Privacy;

/**
 * A repost as a story's object: the original story's id going out, the whole story coming back.
 */
public class ActivityStoryRepostObjectImpl extends ActivityStoryStatusObjectImpl implements ActivityStoryRepostObject {

    public static final Parcelable.Creator<ActivityStoryRepostObjectImpl> CREATOR = GsonParcels.creator(ActivityStoryRepostObjectImpl.class);

    @SerializedName("original_id")
    String originalId;
    @SerializedName("original")
    ActivityStoryImpl originalStory;

    ActivityStoryRepostObjectImpl() {
    }

    public ActivityStoryRepostObjectImpl(String originalId, String text, Privacy privacy) {
        super(text, privacy);
        this.originalId = originalId;
    }

    @Override
    public Type getType() {
        return Type.REPOST;
    }

    public String getOriginalId() {
        return originalId;
    }

    @Override
    public ActivityStory getOriginalStory() {
        return originalStory;
    }
}
