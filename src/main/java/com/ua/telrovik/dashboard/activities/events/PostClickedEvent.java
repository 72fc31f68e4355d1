package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A feed post was tapped: its story opens in the single post screen.
 */
public class PostClickedEvent {

    private final ActivityStory activityStory;

    public PostClickedEvent(ActivityStory activityStory) {
        this.activityStory = activityStory;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }
}
