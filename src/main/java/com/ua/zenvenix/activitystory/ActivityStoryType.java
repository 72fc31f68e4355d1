package com.ua.zenvenix.activitystory;

/**
 * Whose feed a story list is: the list ref's type parameter.
 */
public enum ActivityStoryType {
    USER, PAGE, GROUP, WORKOUT, PUBLIC, COMMENTS, LIKES, REPOSTS
}
