/*
 * Handles received friend requests by adding accept and decline buttons. Both buttons start
 * UAGcmActionIntentService with the sender's user id and the notification id. handleAction() sends
 * "gcm_accept_friend_request" to approveFriendRequest() and "gcm_decline_friend_request" to
 * declineFriendRequest(). Each of these builds a FriendshipRef from the sender to the current
 * user, calls the SDK friendship manager, and toasts success or failure. createActionIntent() is
 * the single place where both button intents are built, so the extra names stay the same for both.
 */
package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.ua.telrovik.R;
import com.ua.telrovik.gcm.UAGcmActionIntentService;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipRef;
import com.ua.zenvenix.internal.notifications.NotificationCategory;

import javax.inject.Inject;

public class FriendRequestReceivedNotificationHandler extends NotificationHandler {

    private static final String[] categories = {
            NotificationCategory.FRIEND_REQUEST_RECEIVED.getValue()
    };

    private static final String actionAcceptRequest = "gcm_accept_friend_request";
    private static final String actionDeclineRequest = "gcm_decline_friend_request";
    /**
     * Both actions must be listed here. Each string is used both to build a button intent and to
     * select a branch in handleAction().
     */
    private static final String[] actions = {actionAcceptRequest, actionDeclineRequest};

    @Inject
    public FriendRequestReceivedNotificationHandler() {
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
        // Accept and decline are checked in turn. Any other action leaves handled false and has no
        // effect.
        if (action.equals(actionAcceptRequest)) {
            approveFriendRequest(intent);
        } else if (action.equals(actionDeclineRequest)) {
            declineFriendRequest(intent);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    void buildNotification(@NonNull NotificationContext context) {
        // The "user_id" push field is the sender of the request, and it becomes the from-user when
        // the friendship is approved or denied.
        String userId = context.getNotification().getData("user_id");

        // Both buttons share the notification id as their request code, but their intents differ
        // in action. Android therefore keeps two separate PendingIntents, and the decline button
        // does not overwrite the accept one.
        PendingIntent acceptPI = createActionIntent(context, userId, actionAcceptRequest);
        context.getBuilder().addAction(R.drawable.ic_action_accept,
                getResources().getString(R.string.notifications_accept), acceptPI);

        PendingIntent declinePI = createActionIntent(context, userId, actionDeclineRequest);
        context.getBuilder().addAction(R.drawable.ic_action_cancel,
                getResources().getString(R.string.notifications_decline), declinePI);
    }

    /**
     * Builds a service PendingIntent for one button. The action selects the branch in
     * handleAction(), and the extras carry the sender id and the notification id. Because of
     * FLAG_UPDATE_CURRENT, posting the same notification id again refreshes the extras of the
     * existing PendingIntent.
     */
    private PendingIntent createActionIntent(@NonNull NotificationContext context, @NonNull String userId,
                                             @NonNull String action) {
        Intent respondIntent = new Intent(action, null, appContext,
                UAGcmActionIntentService.class)
                .putExtra("friend_request_friend_ref_id", userId)
                .putExtra("notification_id", context.getNotificationId());
        return PendingIntent.getService(appContext, context.getNotificationId(), respondIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void approveFriendRequest(Intent intent) {
        String friendId = intent.getStringExtra("friend_request_friend_ref_id");
        // The current user is the recipient and the id from the intent is the sender, which
        // matches the direction of a request this user received.
        FriendshipRef ref = FriendshipRef.getBuilder()
                .setToUser(uaSdk.getUserManager().getCurrentUserRef())
                .setFromUser(friendId)
                .build();

        // The pending request is approved through the SDK, and the outcome arrives asynchronously
        // in onSaved.
        uaSdk.getFriendshipManager().approvePendingFriendRequest(ref,
                new SaveCallback<Friendship>() {
                    @Override
                    public void onSaved(Friendship resource, UaException exception) {
                        int resultMessage;

                        // A non-null exception selects the approve error text. Otherwise the
                        // approve-success text is shown.
                        if (exception != null) {
                            resultMessage = R.string.error_approve_friendship;
                        } else {
                            resultMessage = R.string.notifications_friend_approve_success;
                        }

                        showToast(resultMessage);
                    }
                });
    }

    private void declineFriendRequest(Intent intent) {
        String friendId = intent.getStringExtra("friend_request_friend_ref_id");
        // The reference is built the same way as in approveFriendRequest(), so deny targets the
        // same request that accept would.
        FriendshipRef ref = FriendshipRef.getBuilder()
                .setToUser(uaSdk.getUserManager().getCurrentUserRef())
                .setFromUser(friendId)
                .build();

        // deleteOrDenyFriendship is used to refuse the request, and its callback receives a
        // Reference rather than a Friendship.
        uaSdk.getFriendshipManager().deleteOrDenyFriendship(ref,
                new DeleteCallback<Reference>() {
                    @Override
                    public void onDeleted(Reference resource, UaException exception) {
                        int resultMessage;

                        // An exception shows the deny error text. Otherwise the deny-success text
                        // is shown.
                        if (exception != null) {
                            resultMessage = R.string.error_deny_friendship;
                        } else {
                            resultMessage = R.string.notifications_friend_deny_success;
                        }

                        showToast(resultMessage);
                    }
                });
    }
}
