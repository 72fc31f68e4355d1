package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

public class UpdateStoryEvent {

    private final ActivityStory activityStory;

    public UpdateStoryEvent(ActivityStory activityStory) {
        this.activityStory = activityStory;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }
}
