package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

public class RepostItemEvent {

    private final ActivityStory activityStory;

    public RepostItemEvent(ActivityStory activityStory) {
        this.activityStory = activityStory;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }
}
