package com.ua.zenvenix.activitystory;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.AbstractEntityList;
import com.ua.zenvenix.internal.Link;

/**
 * A page of stories, under _embedded.activity_stories.
 */
public class ActivityStoryList extends AbstractEntityList<ActivityStory> {

    public static final Parcelable.Creator<ActivityStoryList> CREATOR = new Parcelable.Creator<ActivityStoryList>() {
        @Override
        public ActivityStoryList createFromParcel(Parcel source) {
            return new ActivityStoryList(source);
        }

        @Override
        public ActivityStoryList[] newArray(int size) {
            return new ActivityStoryList[size];
        }
    };

    public ActivityStoryList() {
        super();
    }

    private ActivityStoryList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "activity_stories";
    }

    @Override
    public EntityListRef<ActivityStory> getNextPage() {
        Link next = getLink("next");
        return next == null ? null : new ActivityStoryListRef(next.getHref());
    }

    @Override
    public EntityListRef<ActivityStory> getPreviousPage() {
        Link previous = getLink("prev");
        return previous == null ? null : new ActivityStoryListRef(previous.getHref());
    }
}
