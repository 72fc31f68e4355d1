package com.ua.telrovik.social.services;

/**
 * The parts of posting that have finished: the media upload and the story.
 */
enum PostStep {
    UPLOAD_COMPLETE, ACTIVITY_STORY_COMPLETE
}
