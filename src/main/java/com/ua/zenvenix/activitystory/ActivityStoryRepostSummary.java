package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * How many reposts a story has, whether the current user reposted it, and the latest reposts (up
 * to five).
 */
public class ActivityStoryRepostSummary {

    @SerializedName("count")
    int totalCount;
    @SerializedName("reposted")
    boolean reposted;
    @SerializedName("items")
    List<ActivityStoryImpl> items;

    public ActivityStoryRepostSummary() {
    }

    public ActivityStoryRepostSummary(int totalCount, boolean reposted) {
        this.totalCount = totalCount;
        this.reposted = reposted;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isReposted() {
        return reposted;
    }

    public List<ActivityStory> getItems() {
        return items == null ? new ArrayList<ActivityStory>() : new ArrayList<ActivityStory>(items);
    }
}
