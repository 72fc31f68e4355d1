package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;

/**
 * How many comments or likes a story has, and whether the current user gave one.
 */
public class ActivityStoryReplySummary {

    @SerializedName("count")
    int totalCount;
    @SerializedName("replied")
    boolean replied;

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
}
