/*
 * Adds two buttons to activity-story reply and comment notifications. View reuses the
 * notification's own content intent. Reply opens the notification's deeplink through an
 * ACTION_VIEW activity. The handler declares no actions of its own, and handleIntent claims no
 * intent.
 */
package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.zenvenix.internal.notifications.NotificationCategory;

import javax.inject.Inject;

public class ActivityStoryCommentNotificationHandler extends NotificationHandler {

    /** The notification categories handled by {@link ActivityStoryCommentNotificationHandler}. */
    private static final String[] categories = new String[] {
            NotificationCategory.ACTIVITY_STORY_THREAD_REPLIED.getValue(),
            NotificationCategory.ACTIVITY_STORY_COMMENTED_ON.getValue()
    };

    @Inject
    public ActivityStoryCommentNotificationHandler() {
    }

    @Override
    String[] getCategories() {
        return categories;
    }

    @Override
    String[] getActions() {
        // No custom actions, since both buttons start activities directly rather than routing back
        // through this handler.
        return null;
    }

    @Override
    boolean handleIntent(@NonNull final Intent intent) {
        // Always false, because no intent action of this handler's own is ever sent.
        return false;
    }

    @Override
    void addActions(@NonNull final NotificationContext notificationContext) {
        notificationContext.getActionBuilder().addAction(R.drawable.ic_action_view_as_list,
                getString(R.string.notifications_view), notificationContext.getContentIntent());
        final String deeplink = notificationContext.getDeeplink(true);
        // The intent is implicit, so any activity matching the deeplink URI may open it, and the
        // notification id travels along as an extra.
        final Intent replyIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(deeplink))
                .putExtra("notification_id", notificationContext.getNotificationId());
        // The notification id is the request code, so notifications sharing the same deeplink data
        // each get their own PendingIntent with their own extras.
        final PendingIntent replyContentIntent = PendingIntent.getActivity(appContext,
                notificationContext.getNotificationId(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationContext.getActionBuilder().addAction(R.drawable.ic_action_reply,
                getString(R.string.notifications_reply), replyContentIntent);
    }


}
