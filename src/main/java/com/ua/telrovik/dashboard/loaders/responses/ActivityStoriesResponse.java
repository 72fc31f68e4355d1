package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.activitystory.ActivityStory;

import java.util.ArrayList;

/**
 * The activity stories fetched again by ref, in the order of the refs.
 */
public class ActivityStoriesResponse {

    private final ArrayList<ActivityStory> activityStories;

    public ActivityStoriesResponse(ArrayList<ActivityStory> activityStories) {
        this.activityStories = activityStories;
    }

    public ArrayList<ActivityStory> getActivityStories() {
        return activityStories;
    }
}
