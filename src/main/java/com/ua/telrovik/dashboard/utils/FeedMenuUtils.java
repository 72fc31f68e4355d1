package com.ua.telrovik.dashboard.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.privacy.Privacy;

import javax.inject.Inject;

/**
 * Methods used to show various dialogs in the Dashboard feed.
 */
public class FeedMenuUtils {

    @Inject ActivityStoryManager mActivityStoryManager;
    @Inject EventBus mEventBus;

    public FeedMenuUtils() {
        // Both fields are null until this injection runs, so they cannot be used by field
        // initialisers.
        BaseApplication.inject(this);
    }

    /**
     * Dialog presented when post cannot be shared.
     */
    public void showShareUnavailableDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.share_can_not));
        builder.setMessage(R.string.share_post_can_not_share);

        // A null listener means the button just dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null);

        builder.create();
        builder.show();
    }

    /**
     * Shows the dialog that asks the user if they would like to make the post public.
     */
    public void showMakePostPublicDialog(Context context, BaseFeedItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.share));
        builder.setMessage(R.string.share_post_can_not_share_current_user_post);

        builder.setPositiveButton(R.string.share_post_make_post_public, new MakePostPublicListener(this, item))
                .setNegativeButton(R.string.share_post_not_now, null);

        builder.create();
        builder.show();
    }

    /**
     * Shows the delete dialog appropriate for the type of post passed in.
     * @param isWorkout Whether this dialog is for a workout or manual post.
     * @param listener The listener to trigger when the 'delete' button is pressed.
     */
    public void showDeleteConfirmDialog(Context context, boolean isWorkout, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String deleteConfirmation;
        String positiveButtonText;
        String negativeButtonText;
        // Only the workout variant sets a title. The post variant uses generic yes and no labels.
        if (isWorkout) {
            deleteConfirmation = context.getResources().getString(R.string.delete_workout_confirmation);
            positiveButtonText = context.getResources().getString(R.string.delete_workout_positive);
            negativeButtonText = context.getResources().getString(R.string.delete_workout_negative);
            builder.setTitle(R.string.delete_workout_title);
        } else {
            deleteConfirmation = context.getResources().getString(R.string.delete_post_confirmation);
            positiveButtonText = context.getResources().getString(R.string.yes);
            negativeButtonText = context.getResources().getString(R.string.no);
        }
        // Only the positive button runs the caller's listener. The negative button just dismisses.
        builder.setMessage(deleteConfirmation)
               .setPositiveButton(positiveButtonText, listener)
               .setNegativeButton(negativeButtonText, null);

        builder.create();
        builder.show();
    }

    /**
     * Constructs and displays the privacy dialog for the feed item passed in. This dialog will present the
     * user with a list of <code>Privacy.Level</code>s to choose from. If the post cannot be edited, then
     * a toast will be displayed saying that the privacy cannot be edited.
     *
     * @param context The base activity.
     * @param feedItem The feed item to edit the privacy for.
     */
    public void showPrivacyDialog(Context context, BaseFeedItem feedItem) {
        Privacy.Level currentLevel;
        // A missing item, privacy or level shows a toast and logs a warning instead of opening the
        // dialog.
        if (feedItem != null && feedItem.getPrivacy2() != null && feedItem.getPrivacy2().getLevel() != null) {
            currentLevel = feedItem.getPrivacy2().getLevel();
        } else {
            Toast.makeText(context,
                    context.getString(R.string.cannot_edit_privacy),
                    Toast.LENGTH_SHORT).show();

            UaLog.warn("Privacy/feed item is null for post.");
            return;
        }

        int position = 0;
        // The order here must match the positions in the switch below: 0 is everyone, 1 is friends
        // only, 2 is private.
        CharSequence[] privacyOptions = new CharSequence[] {
                context.getResources().getString(R.string.privacy_everyone),
                context.getResources().getString(R.string.privacy_friends_only),
                context.getResources().getString(R.string.privacy_private)
        };

        // A level not listed here leaves position at 0, so "everyone" is preselected.
        switch (currentLevel) {
            case PUBLIC:
                position = 0;
                break;
            case FRIENDS:
                position = 1;
                break;
            case PRIVATE:
                position = 2;
                break;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.privacy_dialog_title));
        // The current level is passed along so the listener can compare it with the user's choice.
        builder.setSingleChoiceItems(privacyOptions, position, new PrivacyChoiceListener(this, currentLevel, feedItem));

        builder.create().show();
    }

    /**
     * Updates the privacy for this post.
     *
     * @param privacy New privacy level.
     * @param story The story to update the privacy for.
     */
    public void updateStoryPrivacy(Privacy.Level privacy, ActivityStory story) {
        // Track that the privacy for this story was updated.
        BaseApplication.getInstance().trackAction("change_post_privacy");
        // Tracking runs before the request is sent, so it is recorded whether or not the update
        // succeeds.
        mActivityStoryManager.updateStoryPrivacy(story, privacy, new StoryPrivacyCallback(this));
    }
}
