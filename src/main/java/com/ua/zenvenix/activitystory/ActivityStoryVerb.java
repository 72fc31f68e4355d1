package com.ua.zenvenix.activitystory;

/**
 * What the actor of a story did.
 */
public enum ActivityStoryVerb {
    POST, REPOST, UPDATE, DO, LIKE, COMMENT, JOIN, FRIEND
}
