package com.ua.zenvenix.activitystory;

/**
 * Which view of a feed a story list asks for.
 */
public enum ActivityStoryView {
    USER_ME
}
