package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;

/**
 * How many reposts a story has, and whether the current user reposted it.
 */
public class ActivityStoryRepostSummary {

    @SerializedName("count")
    int totalCount;
    @SerializedName("reposted")
    boolean reposted;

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
}
