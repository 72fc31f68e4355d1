package com.ua.telrovik.challenges.items;

import android.content.Context;

import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;
import com.ua.zenvenix.user.User;

/**
 * One user's line on a challenge leaderboard: the challenge's value for that user, formatted in
 * the user's units, and whether the line is the current user's.
 */
public class LeaderboardEntry {

    private final String userName;
    private final String location;
    private final String profilePhotoUrl;
    private final int steps;
    private final String formattedSteps;
    private final boolean highlighted;

    public LeaderboardEntry(Context context, RecordGroup group, GroupLeaderboard entry, User user,
            boolean imperial, boolean highlighted) {
        this.userName = ProfileUtils.getNameFromUser(user);
        this.location = user.getLocation() == null ? null : user.getLocation().getLocality();
        this.profilePhotoUrl = ProfileUtils.getPictureUrl(context, user.getUserProfilePhoto());
        Long value = entry.getSummary() == null || group.getDataField() == null
                ? null : entry.getSummary().getValueLong(group.getDataField());
        this.steps = value == null ? 0 : value.intValue();
        this.formattedSteps = ChallengeFormatter.formatValue(group.getFieldId(), steps, imperial);
        this.highlighted = highlighted;
    }

    public String getUserName() {
        return userName;
    }

    public String getLocation() {
        return location;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public int getSteps() {
        return steps;
    }

    public String getFormattedSteps() {
        return formattedSteps;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
