package com.ua.telrovik.social.services;

import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The privacy step of an edit has finished, the last one: its outcome is recorded and the edit
 * ends.
 */
class EditPrivacyCallback implements SaveCallback<ActivityStory> {

    private final EditPostToUaService service;

    EditPrivacyCallback(EditPostToUaService service) {
        this.service = service;
    }

    @Override
    public void onSaved(ActivityStory saved, UaException exception) {
        service.completedSteps.add(exception == null ? EditStep.UPDATE_PRIVACY_SUCCESS : EditStep.UPDATE_PRIVACY_FAIL);
        service.finishEdit(saved);
    }
}
