/*
 * Turns each received GCM message into a system notification. onCreate injects notificationUtils
 * from the application's object graph, and Service.onCreate runs before the service handles any
 * message. receivedMessage takes a new notification id, builds a tap intent to SplashActivity from
 * the message's "url", and adds a swipe-away broadcast to CancelNotificationBroadcastReceiver. It
 * then attaches buttons chosen by the message's "category". Most buttons are service intents to
 * UAGcmActionIntentService, whose action strings must match the branches there. Every intent
 * carries the same "notification_id", which is used as the request code for every PendingIntent
 * and as the id passed to notify.
 */
package com.ua.telrovik.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.ua.telrovik.R;
import com.ua.telrovik.config.GraphProvider;
import com.ua.telrovik.config.SplashActivity;
import com.ua.telrovik.util.NotificationUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.gcm.GcmMessage;
import com.ua.zenvenix.internal.gcm.services.GcmIntentService;
import com.ua.zenvenix.internal.notifications.NotificationCategory;

import javax.inject.Inject;

public class UAGcmIntentService extends GcmIntentService {
    @Inject NotificationUtils notificationUtils;

    @Override
    public void onCreate() {
        super.onCreate();

        // The application object must implement GraphProvider, or this cast throws
        // ClassCastException.
        GraphProvider graphProvider = (GraphProvider)getApplication();
        graphProvider.getObjectGraph().inject(this);
    }

    @Override
    protected void receivedMessage(GcmMessage message) {
        // One id per message keys the posted notification, every pending intent below and the
        // "notification_id" extras, so an action can cancel exactly this notification.
        int notificationId = notificationUtils.getNewGcmNotificationId();

        // The title is always the app name, and the body is the message's alert text.
        String title = this.getResources().getString(R.string.app_name);
        String message2 = message.getAlert();
        String uri = message.getData("url");

        // Create intent for the contentIntent
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));

        // The tap intent also carries the id, as every other intent built here does.
        intent.putExtra("notification_id", notificationId);

        //Intent for when notification is swiped away
        Intent deleteIntent =  new Intent(this, CancelNotificationBroadcastReceiver.class);
        deleteIntent.putExtra("notification_id", notificationId);

        // FLAG_UPDATE_CURRENT reuses a matching pending intent but replaces its extras, so a later
        // message with the same id carries fresh data.
        PendingIntent swipePendingIntent = PendingIntent.getBroadcast(this, notificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Create pending intent for tapping the notification
        PendingIntent contentPendingIntent = TaskStackBuilder.create(this)
                .addParentStack(SplashActivity.class)
                .addNextIntent(intent)
                .getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

        // addParentStack puts SplashActivity's declared parent activities under the tapped screen
        // for back navigation. BigTextStyle shows the whole alert when the notification is
        // expanded, and setDeleteIntent fires the swipe broadcast.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ua_notification)
                .setContentTitle(title)
                .setContentText(message2)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message2))
                .setContentIntent(contentPendingIntent)
                .setDeleteIntent(swipePendingIntent);

        // Setup buttons on the notification
        switch (NotificationCategory.parse(message.getData("category"))) {
            // These four story categories all get the same Like and Comment buttons. Categories
            // not listed fall to default, leaving only tap and swipe.
            case ACTIVITY_STORY_PUBLISHED:
            case FRIEND_REPOST_PUBLISHED:
            case FRIEND_WORKOUT:
            case FOLLOWED_PAGE_PUBLISHED:
                // The action string "gcm_like_activity_story" selects the like branch in
                // UAGcmActionIntentService, which reads "activity_story_ref_id".
                Intent likeActionIntent = new Intent("gcm_like_activity_story", null, this, UAGcmActionIntentService.class);
                String activityStoryRefId = message.getData("activity_story_id");
                UaLog.debug("Intent service like story id: " + activityStoryRefId);
                UaLog.debug("deeplink: " + uri);
                likeActionIntent.putExtra("activity_story_ref_id", activityStoryRefId);
                likeActionIntent.putExtra("notification_id", notificationId);

                // All service pending intents here share one request code. They stay separate
                // because Intent matching compares action strings, and these differ, while extras
                // are not compared.
                PendingIntent actionPendingIntent = PendingIntent.getService(this, notificationId, likeActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_favorite, getString(R.string.notifications_like), actionPendingIntent);

                Intent commentIntent = new Intent(Intent.ACTION_VIEW);
                commentIntent.setData(Uri.parse(uri + "?show_keyboard=true"));
                commentIntent.putExtra("notification_id", notificationId);
                PendingIntent commentPendingIntent = PendingIntent.getActivity(this, notificationId, commentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_chat, getString(R.string.notifications_comment), commentPendingIntent);
                break;
            // Accept and Decline carry the same user id and notification id and differ only by
            // action string, which keeps their pending intents distinct.
            case FRIEND_REQUEST_RECEIVED:
                String userRefId = message.getData("user_id");

                Intent acceptActionIntent = new Intent("gcm_accept_friend_request", null, this, UAGcmActionIntentService.class);
                acceptActionIntent.putExtra("friend_request_friend_ref_id", userRefId);
                acceptActionIntent.putExtra("notification_id", notificationId);

                PendingIntent acceptPendingIntent = PendingIntent.getService(this, notificationId, acceptActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_accept, getString(R.string.notifications_accept), acceptPendingIntent);

                Intent declineActionIntent = new Intent("gcm_decline_friend_request", null, this, UAGcmActionIntentService.class);
                declineActionIntent.putExtra("friend_request_friend_ref_id", userRefId);
                declineActionIntent.putExtra("notification_id", notificationId);

                PendingIntent declinePendingIntent = PendingIntent.getService(this, notificationId, declineActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_cancel, getString(R.string.notifications_decline), declinePendingIntent);
                break;
            // View reuses the tap intent, while the second button sends "gcm_add_friend" with the
            // joined user's id.
            case FACEBOOK_FRIEND_JOINED:
                String user_id = message.getData("user_id");
                builder.addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view), contentPendingIntent);
                Intent addFriendActionIntent = new Intent("gcm_add_friend", null, this, UAGcmActionIntentService.class);
                addFriendActionIntent.putExtra("friend_request_friend_ref_id", user_id);
                addFriendActionIntent.putExtra("notification_id", notificationId);

                PendingIntent addFriendPendingIntent = PendingIntent.getService(this, notificationId, addFriendActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_new, getString(R.string.notifications_friend_request), addFriendPendingIntent);
                break;
            // Replies and comments get View (the tap intent) plus a Reply button using the same
            // keyboard-opening deep link as Comment.
            case ACTIVITY_STORY_THREAD_REPLIED:
            case ACTIVITY_STORY_COMMENTED_ON:
                builder.addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view), contentPendingIntent);
                Intent replyIntent = new Intent(Intent.ACTION_VIEW);
                replyIntent.setData(Uri.parse(uri + "?show_keyboard=true"));
                replyIntent.putExtra("notification_id", notificationId);
                PendingIntent replyPendingIntent = PendingIntent.getActivity(this, notificationId, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_reply, getString(R.string.notifications_reply), replyPendingIntent);
                break;
            // Both buttons route through UAGcmActionIntentService. Accept adds the current user to
            // the challenge group, and View opens the message url via SplashActivity.
            case FRIEND_CHALLENGE_INVITE:
                String challengeRefId = message.getData("challenge_id");

                Intent acceptChallengeIntent = new Intent("gcm_accept_challenge", null, this, UAGcmActionIntentService.class);
                acceptChallengeIntent.putExtra("challenge_ref_id", challengeRefId);
                acceptChallengeIntent.putExtra("notification_id", notificationId);

                PendingIntent acceptChallengePendingIntent = PendingIntent.getService(this, notificationId, acceptChallengeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_accept, getString(R.string.notifications_accept), acceptChallengePendingIntent);

                Intent viewChallengeIntent = new Intent("gcm_view_challenge", null, this, UAGcmActionIntentService.class);
                viewChallengeIntent.putExtra("deeplink_uri", uri);
                viewChallengeIntent.putExtra("notification_id", notificationId);

                PendingIntent viewChallengePendingIntent = PendingIntent.getService(this, notificationId, viewChallengeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view), viewChallengePendingIntent);

                break;
            // View reuses the "gcm_view_challenge" action with the message url. The profile button
            // sends the member id, which the action service turns into a profile deep link.
            case FRIEND_CHALLENGE_NEW_MEMBER:
                String member_ref_id = message.getData("member_id");
                // Create intent for view
                Intent viewNewMemberIntent = new Intent("gcm_view_challenge", null, this, UAGcmActionIntentService.class);
                viewNewMemberIntent.putExtra("deeplink_uri", uri);
                viewNewMemberIntent.putExtra("notification_id", notificationId);

                PendingIntent viewNewMemberPendingIntent = PendingIntent.getService(this, notificationId, viewNewMemberIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_action_view_as_list, getString(R.string.notifications_view), viewNewMemberPendingIntent);

                // Create intent for viewing member profile
                Intent viewMemberIntent = new Intent("gcm_view_challenge_member", null, this, UAGcmActionIntentService.class);
                viewMemberIntent.putExtra("member_ref_id", member_ref_id);
                viewMemberIntent.putExtra("notification_id", notificationId);

                PendingIntent viewMemberPendingIntent = PendingIntent.getService(this, notificationId, viewMemberIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.icon_friends, getString(R.string.notifications_view_profile), viewMemberPendingIntent);
                break;

            default:
                break;
        }

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that notification rather than adding a second
        // one.
        notificationManager.notify(notificationId, notification);

    }

}
