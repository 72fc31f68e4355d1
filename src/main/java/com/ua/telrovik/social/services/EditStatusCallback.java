package com.ua.telrovik.social.services;

import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.privacy.Privacy;

import java.util.EnumSet;

/**
 * The status step of an edit has finished; the privacy step follows with the story as saved (or as
 * it was, when the save failed).
 */
class EditStatusCallback implements SaveCallback<ActivityStory> {

    private final EditPostToUaService service;
    private final ActivityStory story;
    private final Privacy privacy;
    private final ActivityStoryManager storyManager;
    private final EnumSet<EditStep> completedSteps;

    EditStatusCallback(EditPostToUaService service, ActivityStory story, Privacy privacy, ActivityStoryManager storyManager, EnumSet<EditStep> completedSteps) {
        this.service = service;
        this.story = story;
        this.privacy = privacy;
        this.storyManager = storyManager;
        this.completedSteps = completedSteps;
    }

    @Override
    public void onSaved(ActivityStory saved, UaException exception) {
        service.onStatusUpdated(exception, saved != null ? saved : story, privacy, storyManager, completedSteps);
    }
}
