package com.ua.telrovik.social.services;

import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

import java.util.EnumSet;

/**
 * The privacy step of an edit has finished, the last one: its outcome is recorded and the edit
 * ends.
 */
class EditPrivacyCallback implements SaveCallback<ActivityStory> {

    private final EditPostToUaService service;
    private final EnumSet<EditStep> completedSteps;

    EditPrivacyCallback(EditPostToUaService service, EnumSet<EditStep> completedSteps) {
        this.service = service;
        this.completedSteps = completedSteps;
    }

    @Override
    public void onSaved(ActivityStory saved, UaException exception) {
        completedSteps.add(exception == null ? EditStep.UPDATE_PRIVACY_SUCCESS : EditStep.UPDATE_PRIVACY_FAIL);
        service.finishEdit(saved, completedSteps);
    }
}
