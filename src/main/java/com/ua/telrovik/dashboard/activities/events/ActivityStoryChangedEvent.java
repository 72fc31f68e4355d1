package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Posted when a story shown in a feed was deleted, edited or reposted elsewhere.
 */
public class ActivityStoryChangedEvent {

    public enum ChangeType {
        DELETED, UPDATED, REPOSTED
    }

    public final ChangeType changeType;
    public final ActivityStory activityStory;

    public ActivityStoryChangedEvent(ChangeType changeType, ActivityStory activityStory) {
        this.changeType = changeType;
        this.activityStory = activityStory;
    }
}
