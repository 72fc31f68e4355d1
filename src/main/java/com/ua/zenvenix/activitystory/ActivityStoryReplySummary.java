package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * How many comments or likes a story has, whether the current user gave one, and the latest of
 * them (up to five).
 */
public class ActivityStoryReplySummary {

    @SerializedName("count")
    int totalCount;
    @SerializedName("replied")
    boolean replied;
    @SerializedName("items")
    List<ActivityStoryImpl> items;

    public ActivityStoryReplySummary() {
    }

    public ActivityStoryReplySummary(int totalCount, boolean replied) {
        this.totalCount = totalCount;
        this.replied = replied;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isReplied() {
        return replied;
    }

    public List<ActivityStory> getItems() {
        return items == null ? new ArrayList<ActivityStory>() : new ArrayList<ActivityStory>(items);
    }
}
