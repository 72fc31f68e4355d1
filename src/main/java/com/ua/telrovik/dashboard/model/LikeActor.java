package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryUserActor;

/**
 * Who liked (or reposted) a story, as a row of the likes dialog shows them: the author of the like
 * story.
 */
public class LikeActor {

    private final String userId;
    private final String name;
    private final ImageUrl imageUrl;

    public LikeActor(ActivityStory likeStory) {
        ActivityStoryUserActor actor = (ActivityStoryUserActor) likeStory.getActor();
        this.userId = actor.getId();
        this.name = actor.getTitle();
        this.imageUrl = actor.getProfilePhoto();
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
