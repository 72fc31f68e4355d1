package com.ua.zenvenix.activitystory;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A page of a feed: /v7.1/activity_story/?type=&id=&view=&since=. The type says whose feed
 * (a user's, a page's, a group's, the public one) or which replies of a story (comments, likes,
 * reposts); the id says whose.
 */
public class ActivityStoryListRef implements EntityListRef<ActivityStory> {

    public static final Parcelable.Creator<ActivityStoryListRef> CREATOR = new Parcelable.Creator<ActivityStoryListRef>() {
        @Override
        public ActivityStoryListRef createFromParcel(Parcel source) {
            return new ActivityStoryListRef(source.readString());
        }

        @Override
        public ActivityStoryListRef[] newArray(int size) {
            return new ActivityStoryListRef[size];
        }
    };

    private final String href;

    public ActivityStoryListRef(String href) {
        this.href = href;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super("/v7.1/activity_story/");
        }

        public Builder setActivityStoryType(ActivityStoryType type) {
            setParam("type", type == null ? null : type.name().toLowerCase(Locale.US));
            return this;
        }

        public Builder setActivityStoryView(ActivityStoryView view) {
            setParam("view", view == null ? null : view.name().toLowerCase(Locale.US));
            return this;
        }

        public Builder setId(String id) {
            setParam("id", id);
            return this;
        }

        public Builder setSince(Date since) {
            setParam("since", formatTime(since));
            return this;
        }

        public Builder setUntil(Date until) {
            setParam("until", formatTime(until));
            return this;
        }

        private static String formatTime(Date time) {
            if (time == null) {
                return null;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(time);
        }

        public ActivityStoryListRef build() {
            return new ActivityStoryListRef(getHref());
        }
    }
}
