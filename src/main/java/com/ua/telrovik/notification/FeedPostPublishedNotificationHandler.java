/*
 * Handles four feed-publishing notification categories by adding a like button and a comment
 * button. The like button starts UAGcmActionIntentService with "gcm_like_activity_story" and
 * carries the story id. When that action returns through handleAction(), likeStory() asks the SDK
 * activity story manager to like the story and toasts the result. The comment button opens an
 * ACTION_VIEW activity on the notification's deep link. Both PendingIntents use the notification
 * id as their request code.
 */
package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.telrovik.gcm.UAGcmActionIntentService;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.notifications.NotificationCategory;

import javax.inject.Inject;

public class FeedPostPublishedNotificationHandler extends NotificationHandler {

    /**
     * All four categories get the same two buttons. Adding a category here gives it the like and
     * comment actions too, provided its push data carries activity_story_id.
     */
    private static final String[] categories = {
            NotificationCategory.ACTIVITY_STORY_PUBLISHED.getValue(),
            NotificationCategory.FRIEND_REPOST_PUBLISHED.getValue(),
            NotificationCategory.FRIEND_WORKOUT.getValue(),
            NotificationCategory.FOLLOWED_PAGE_PUBLISHED.getValue()
    };

    private static final String actionLikeStory = "gcm_like_activity_story";
    private static final String[] actions = {actionLikeStory};

    @Inject
    public FeedPostPublishedNotificationHandler() {
        // NOP
    }

    @Override
    String[] getCategories() {
        return categories;
    }

    @Override
    String[] getActions() {
        return actions;
    }

    @Override
    boolean handleAction(@NonNull Intent intent) {
        boolean handled = true;

        String action = intent.getAction();
        // Only the like action is handled. Every other action returns false without touching the
        // intent.
        if (action.equals(actionLikeStory)) {
            likeStory(intent);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    void buildNotification(@NonNull NotificationContext context) {
        // The "activity_story_id" push field is forwarded as activity_story_ref_id, the extra that
        // likeStory() reads.
        String storyId = context.getNotification().getData("activity_story_id");

        Intent likeIntent = new Intent(actionLikeStory, null, appContext,
                UAGcmActionIntentService.class)
                .putExtra("activity_story_ref_id", storyId)
                .putExtra("notification_id", context.getNotificationId());

        // The deep link is fetched once and used both for the debug log and as the data URI of the
        // comment intent.
        String deeplink = context.getDeepLink(true);

        UaLog.debug("Intent service like story id: " + storyId);
        UaLog.debug("deeplink: " + deeplink);

        // The request code is the notification id, so each story notification keeps its own story
        // id. FLAG_UPDATE_CURRENT replaces the extras when the same id is posted again.
        PendingIntent likePI = PendingIntent.getService(appContext,
                context.getNotificationId(), likeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        context.getBuilder().addAction(R.drawable.ic_action_favorite, getString(R.string.notifications_like),
                likePI);

        // This intent is not tied to a component, so the activity that handles the deep link URI
        // opens, and it receives the notification id as an extra.
        Intent commentIntent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(deeplink))
                .putExtra("notification_id", context.getNotificationId());
        // The notification id is the request code here too, so two notifications with the same
        // deep link keep their own notification_id.
        PendingIntent commentPI = PendingIntent.getActivity(appContext, context.getNotificationId(), commentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        context.getBuilder().addAction(R.drawable.ic_action_chat, getString(R.string.notifications_comment),
                commentPI);
    }

    private void likeStory(Intent intent) {
        String storyRefId = intent.getStringExtra("activity_story_ref_id");

        UaLog.debug("Like Story intent: " + storyRefId);

        // The story reference is built from the id only, with null as the second argument.
        LinkEntityRef<ActivityStory> storyRef = new LinkEntityRef<>(storyRefId, null);
        // The like is created with null as its second argument, and the outcome is reported
        // asynchronously to the callback.
        uaSdk.getActivityStoryManager().createLike(storyRef, null,
                new CreateCallback<ActivityStory>() {
                    @Override
                    public void onCreated(ActivityStory resource, UaException exception) {
                        int toastId;

                        // An exception shows the like error text. Otherwise the like-success text
                        // is shown.
                        if (exception != null) {
                            toastId = R.string.error_like_story;
                        } else {
                            toastId = R.string.notifications_activity_story_like_success;
                        }

                        showToast(toastId);
                    }
                });
    }
}
