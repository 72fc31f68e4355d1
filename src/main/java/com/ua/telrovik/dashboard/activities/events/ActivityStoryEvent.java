package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

public class ActivityStoryEvent {

    private final ActivityStory activityStory;

    public ActivityStoryEvent(ActivityStory activityStory) {
        this.activityStory = activityStory;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }
}
