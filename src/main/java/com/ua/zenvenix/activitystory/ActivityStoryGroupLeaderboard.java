package com.ua.zenvenix.activitystory;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * One place of a finished challenge's results.
 */
public class ActivityStoryGroupLeaderboard {

    @SerializedName("rank")
    Integer rank;
    @SerializedName("value")
    Number value;
    @SerializedName("user")
    Link user;

    public Integer getRank() {
        return rank;
    }

    public Long getValueLong() {
        return value == null ? null : value.longValue();
    }

    public Double getValueDouble() {
        return value == null ? null : value.doubleValue();
    }

    public EntityRef<User> getUserRef() {
        return user == null ? null : new LinkEntityRef<User>(user.getId(), user.getHref());
    }
}
