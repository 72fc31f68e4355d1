package com.ua.zenvenix.activitystory;

/**
 * A repost of another story, with the reposter's own text.
 */
public interface ActivityStoryRepostObject extends ActivityStoryStatusObject {

    ActivityStory getOriginalStory();
}
