package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * One page of the like (or repost) stories of an activity story.
 */
public class ActivityStoryLikesResponse {

    private final EntityList<ActivityStory> likes;

    public ActivityStoryLikesResponse(EntityList<ActivityStory> likes) {
        this.likes = likes;
    }

    public EntityList<ActivityStory> getLikes() {
        return likes;
    }
}
