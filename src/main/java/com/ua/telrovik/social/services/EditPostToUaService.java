package com.ua.telrovik.social.services;

import android.content.Intent;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.dashboard.activities.events.ActivityStoryEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

/**
 * An IntentService that handles the business of updating a Post's status and privacy level.
 */
public class EditPostToUaService extends BaseIntentService {
    // Dependency Injected
    @Inject Ua mUaSdk;
    @Inject EventBus mEventBus;

    /**
     * Required public constructor
     */
    public EditPostToUaService(){
        super("EditPostToUaService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // These extra keys must match the ones the caller used to start the service. Otherwise the
        // values arrive as null.
        ActivityStory story = intent.getParcelableExtra("activity_story_key");
        Privacy privacy = intent.getParcelableExtra("privacy_level_key");
        String status = intent.getStringExtra("status_text_key");
        List<Mention> mentions = intent.getParcelableArrayListExtra("mentions_key");
        // Each edit collects its own step outcomes, so a failure of one edit never shows on another.
        updateStatus(story, status, mUaSdk.getActivityStoryManager(), privacy, mentions, EnumSet.noneOf(EditStep.class));
    }

    /**
     * Attempts to update the Post's status
     *
     * @param story the ActivityStory to update
     * @param newStatus the new status text
     * @param storyManager an instance of {@link ActivityStoryManager}
     * @param privacy the new {@link Privacy} settings to set on the {@link ActivityStory}
     * @param mentions the mentions contained in the new status text
     * @param completedSteps the outcomes of this edit's steps so far
     */
    private void updateStatus(ActivityStory story, String newStatus, ActivityStoryManager storyManager, Privacy privacy, List<Mention> mentions, EnumSet<EditStep> completedSteps) {
        // The steps run in a fixed order: status first, then privacy, then finishEdit. An
        // unchanged status counts as a success and goes straight to the privacy step. Otherwise
        // the privacy step waits until EditStatusCallback reports back through onStatusUpdated.
        if (!statusChanged(story, newStatus)) {
            completedSteps.add(EditStep.UPDATE_STATUS_SUCCESS);
            updatePrivacy(story, privacy, storyManager, completedSteps);
        } else {
            storyManager.updateStoryStatus(story, newStatus, mentions, createStatusCallback(story, storyManager, privacy, completedSteps)); }
    }

    /**
     * Attempts to update the Post's privacy level
     *
     * @param story the ActivityStory to update
     * @param privacy the new {@link Privacy} level
     * @param storyManager an instance of {@link ActivityStoryManager}
     * @param completedSteps the outcomes of this edit's steps so far
     */
    private void updatePrivacy(ActivityStory story, Privacy privacy, ActivityStoryManager storyManager, EnumSet<EditStep> completedSteps) {
        // An unchanged privacy level counts as a success and finishes the edit at once. Otherwise
        // the edit continues in EditPrivacyCallback.
        if (!privacyChanged(story, privacy)) {
            completedSteps.add(EditStep.UPDATE_PRIVACY_SUCCESS);
            finishEdit(story, completedSteps);
        } else {
            // This is tracked only when a privacy request is actually sent.
            BaseApplication.getInstance().trackAction("change_post_privacy");
            storyManager.updateStoryPrivacy(story, privacy.getLevel(), createPrivacyCallback(completedSteps)); }
    }

    /**
     * Creates a new SaveCallback implementation to handle the result of updating a status
     *
     * @param story the ActivityStory that is attempting to be updated
     * @param storyManager an instance of {@link ActivityStoryManager}
     * @param privacy the new Privacy level to set once the status update has finished
     * @return the SaveCallback to pass to {@link ActivityStoryManager#updateStoryStatus(ActivityStory, String, java.util.List, com.ua.zenvenix.SaveCallback)}
     */
    private SaveCallback<ActivityStory> createStatusCallback(ActivityStory story, ActivityStoryManager storyManager, Privacy privacy, EnumSet<EditStep> completedSteps) {
        return new EditStatusCallback(this, story, privacy, storyManager, completedSteps);
    }

    /**
     * Creates a new SaveCallback implementation to handle the result of changing an ActivityStory's
     * permissions (privacy level)
     *
     * @return the SaveCallback to pass to {@link ActivityStoryManager#updateStoryPrivacy(ActivityStory, Privacy.Level, com.ua.zenvenix.SaveCallback)}
     */
    private SaveCallback<ActivityStory> createPrivacyCallback(EnumSet<EditStep> completedSteps) {
        return new EditPrivacyCallback(this, completedSteps);
    }

    /**
     * Called when the status update request has finished.  The privacy settings
     * are updated next, whether or not the status update succeeded.
     *
     * @param ex A UaException object.  Null if the request was successful,
     *           otherwise it contains the reason why it failed.
     * @param story The ActivityStory involved in this edit request
     * @param privacy The new Privacy settings to use
     * @param storyManager An instance of the {@link ActivityStoryManager}
     * @param completedSteps the outcomes of this edit's steps so far
     */
    final void onStatusUpdated(UaException ex, ActivityStory story, Privacy privacy, ActivityStoryManager storyManager, EnumSet<EditStep> completedSteps) {
        // A null exception means the status request succeeded.
        if (ex == null) {
            completedSteps.add(EditStep.UPDATE_STATUS_SUCCESS);
        } else {
            completedSteps.add(EditStep.UPDATE_STATUS_FAIL);
        }

        // The privacy step runs even after a status failure, so one failed request does not block
        // the other.
        updatePrivacy(story, privacy, storyManager, completedSteps);
    }

    /**
     * Called when all potential steps of the edit process have completed.
     *
     * @param story the Story that was edited.  Contains the new/updated status/privacy properties.
     * @param completedSteps the outcomes of this edit's steps
     */
    final void finishEdit(ActivityStory story, EnumSet<EditStep> completedSteps) {
        // A single toast covers either failure. The event below is posted in every case and
        // carries the story as passed in.
        if (completedSteps.contains(EditStep.UPDATE_PRIVACY_FAIL) || completedSteps.contains(EditStep.UPDATE_STATUS_FAIL)) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_edit_post), Toast.LENGTH_SHORT).show();
        }

        mEventBus.postToMainThread(new ActivityStoryEvent(story));
    }

    /**
     * Helper method
     *
     * @param story the ActivityStory to test
     * @param status the proposed status text
     * @return true if the status changed, else false
     */
    private boolean statusChanged(ActivityStory story, String status) {
        // A request is sent only when the new text differs from the story's notes. For example,
        // "Run" against notes of "Run" gives false.
        return !status.equals(ActivityStoryUtils.getStoryNotes(story));
    }
    /**
     * Helper method
     *
     * @param story the ActivityStory to test
     * @param privacy the Privacy level to test
     * @return true if the privacy level changed, else false
     */
    private boolean privacyChanged(ActivityStory story, Privacy privacy) {
        // Only the level is compared, so other Privacy fields never trigger an update.
        Privacy.Level storedLevel = ActivityStoryUtils.getStoryPrivacyLevel(story);
        return privacy.getLevel() != storedLevel;
    }
}
