package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;

public class UploadCanceledEvent {

    public final ActivityStory activityStory;

    public UploadCanceledEvent(ActivityStory activityStory) {
        this.activityStory = activityStory;
    }
}
