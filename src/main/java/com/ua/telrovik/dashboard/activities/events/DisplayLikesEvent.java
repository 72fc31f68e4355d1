package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

public class DisplayLikesEvent {

    private final ActivityStory activityStory;

    public DisplayLikesEvent(ActivityStory activityStory) {
        this.activityStory = activityStory;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }
}
