/*
 * Handles Facebook-friend-joined push notifications. buildNotification() adds two buttons: a view
 * button that reuses the notification's content intent, and an add-friend button that starts
 * UAGcmActionIntentService with the "gcm_add_friend" action. When that action comes back through
 * handleAction(), sendFriendRequest() reads the user id that buildNotification() stored in the
 * intent. It then asks the SDK friendship manager to create a friend request and toasts the
 * outcome. getCategories() and getActions() expose the static arrays that say which category and
 * which action this handler covers.
 */
package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.telrovik.gcm.UAGcmActionIntentService;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.notifications.NotificationCategory;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class FacebookFriendJoinedNotificationHandler extends NotificationHandler {

    private static final String[] categories = {
            NotificationCategory.FACEBOOK_FRIEND_JOINED.getValue()
    };

    /**
     * The same string names the intent action in buildNotification() and is matched again in
     * handleAction(), so both must keep using this constant.
     */
    private static final String actionAddFriend = "gcm_add_friend";
    private static final String[] actions = {actionAddFriend};

    @Inject
    public FacebookFriendJoinedNotificationHandler() {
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
        // Any action other than gcm_add_friend leaves handled false and does nothing, which tells
        // the caller this handler did not act on the intent.
        if (action.equals(actionAddFriend)) {
            sendFriendRequest(intent);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    void buildNotification(@NonNull NotificationContext context) {
        // The "user_id" field of the push data is carried into the button intent as
        // friend_request_friend_ref_id, the extra that sendFriendRequest() reads back.
        String userId = context.getNotification().getData("user_id");

        context.getBuilder().addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view),
                context.getContentIntent());

        Intent addIntent = new Intent(actionAddFriend, null, appContext,
                UAGcmActionIntentService.class)
                .putExtra("friend_request_friend_ref_id", userId)
                .putExtra("notification_id", context.getNotificationId());
        // The notification id is the request code, and extras do not count when PendingIntents are
        // matched. So notifications 5 and 6 keep separate user ids, while a repeat of id 5 has its
        // extras replaced because of FLAG_UPDATE_CURRENT.
        PendingIntent addPI = PendingIntent.getService(appContext, context.getNotificationId(), addIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        context.getBuilder().addAction(R.drawable.ic_action_new, getString(R.string.notifications_friend_request),
                addPI);
    }

    private void sendFriendRequest(Intent intent) {
        String userRefId = intent.getStringExtra("friend_request_friend_ref_id");

        // The reference is built from the id alone, with null as its second argument.
        LinkEntityRef<User> userRef = new LinkEntityRef<>(userRefId, null);
        // The request is sent with the localized friend_request text as its message, and the
        // result arrives later in the callback.
        uaSdk.getFriendshipManager().createNewFriendRequest(userRef, getString(R.string.friend_request),

                new CreateCallback<Friendship>() {
                    @Override
                    public void onCreated(Friendship resource, UaException exception) {
                        int returnMessage;

                        // A non-null exception selects the error text and anything else the
                        // success text, so exactly one toast is shown per request.
                        if (exception != null) {
                            returnMessage = R.string.error_friend_request;
                        } else {
                            returnMessage = R.string.notifications_friend_request_success;
                        }

                        showToast(returnMessage);
                    }
                });
    }
}
