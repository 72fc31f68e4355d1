package com.ua.telrovik.dashboard.loaders.data;

import com.ua.telrovik.dashboard.model.ActivityStoryAction;
import com.ua.zenvenix.activitystory.ActivityStory;

import java.util.ArrayList;

/**
 * What the story loaders deliver: the story (null when a workout has none) and its comments.
 */
public class StoryLoadResult {

    private final ActivityStory activityStory;
    private final ArrayList<ActivityStoryAction> comments;

    public StoryLoadResult(ActivityStory activityStory, ArrayList<ActivityStoryAction> comments) {
        this.activityStory = activityStory;
        this.comments = comments;
    }

    public ActivityStory getActivityStory() {
        return activityStory;
    }

    public ArrayList<ActivityStoryAction> getComments() {
        return comments;
    }
}
