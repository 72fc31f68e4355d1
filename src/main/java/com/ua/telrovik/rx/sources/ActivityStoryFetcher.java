package com.ua.telrovik.rx.sources;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.workout.Workout;

/**
 * Fetches the activity story that a workout was posted as; null when there is none.
 */
public class ActivityStoryFetcher {

    private final Workout workout;
    private final ActivityStoryManager activityStoryManager;

    public ActivityStoryFetcher(Workout workout, ActivityStoryManager activityStoryManager) {
        this.workout = workout;
        this.activityStoryManager = activityStoryManager;
    }

    public ActivityStory fetch() throws UaException {
        ActivityStoryListRef ref = ActivityStoryListRef.getBuilder()
                .setId(workout.getRef().getId())
                .setActivityStoryType(ActivityStoryType.WORKOUT)
                .build();
        EntityList<ActivityStory> stories = activityStoryManager.fetchActivityStoryList(ref);
        return stories != null && !stories.isEmpty() ? stories.get(0) : null;
    }
}
