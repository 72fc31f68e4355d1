package com.ua.zenvenix.activitystory;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.net.json.DateAdapter;

import java.util.Date;
import java.util.Locale;

/**
 * A page of a feed: /v7.1/activity_story/?type=&id=&view=&since=. The type says whose feed
 * (a user's, a page's, a group's, the public one) or which replies of a story (comments, likes,
 * reposts); the id says whose.
 */
public class ActivityStoryListRef extends LinkListRef<ActivityStory> {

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

    public ActivityStoryListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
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
            setParam("since", DateAdapter.write(since));
            return this;
        }

        public Builder setUntil(Date until) {
            setParam("until", DateAdapter.write(until));
            return this;
        }

        public ActivityStoryListRef build() {
            return new ActivityStoryListRef(getHref());
        }
    }
}
