package com.ua.telrovik.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.social.services.PostStatusToUaService;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.gcm.GcmMessage;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message delivered to the app's receiver goes to UAGcmIntentService, which shows it
 * as a notification with its category's actions. (The intent service's own Play Services check
 * refuses under Robolectric, which has no Google-signed Play Services package, so the test hands
 * the delivered intent's extras to the message handler that the check guards.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void aFriendRequestPushShowsItsNotificationWithAcceptAndDecline() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.ua.telrovik")
                .putExtra("alert", "Bob sent you a friend request")
                .putExtra("extras", "{\"category\":\"friend_request_received\",\"user_id\":\"42\",\"url\":\"telrovik://profile/42\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UAGcmIntentService.class.getName(), started.getComponent().getClassName());

        UAGcmIntentService service = Robolectric.buildService(UAGcmIntentService.class).create().get();
        service.receivedMessage(new GcmMessage.Builder(started.getExtras()).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bob sent you a friend request", shadowOf(notification).getContentText());
        assertEquals(2, notification.actions.length);
        assertEquals(app.getString(R.string.notifications_accept), notification.actions[0].title.toString());
        assertEquals(app.getString(R.string.notifications_decline), notification.actions[1].title.toString());
    }

    /** Two pushes on the same story: swiping either one away reports its own id, and tapping it closes only it. */
    @Test
    public void eachNotificationsSwipeAndTapCarryItsOwnId() {
        Application app = RuntimeEnvironment.getApplication();
        UAGcmIntentService service = Robolectric.buildService(UAGcmIntentService.class).create().get();
        for (String who : new String[] {"Ann", "Bob"}) {
            Bundle extras = new Bundle();
            extras.putString("alert", who + " commented on your workout");
            extras.putString("extras", "{\"category\":\"activity_story_commented_on\",\"url\":\"telrovik://story/7\"}");
            service.receivedMessage(new GcmMessage.Builder(extras).build());
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, manager.getActiveNotifications().length);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Notification notification = shown.getNotification();
            assertEquals(shown.getId(), shadowOf(notification.deleteIntent).getSavedIntent().getIntExtra("notification_id", -1));
            Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
            assertEquals(shown.getId(), tap[tap.length - 1].getIntExtra("notification_id", -1));
        }
    }

    /** A push is showing when a post of the user's fails: the post's failure notification comes beside the push, not in its place. */
    @Test
    public void aFailedPostsNotificationLeavesThePushShowing() throws Exception {
        LocalWebService service = LocalWebService.start("push-notification");
        service.signUp("ann@example.com", "pw-secret");
        LocalWebService.signInOnApp("ann@example.com", "pw-secret");
        service.stop(); // the post finds no server
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("alert", "Ann commented on your workout");
        extras.putString("extras", "{\"category\":\"activity_story_commented_on\",\"url\":\"telrovik://story/7\"}");
        Robolectric.buildService(UAGcmIntentService.class).create().get().receivedMessage(new GcmMessage.Builder(extras).build());

        Intent post = new Intent(app, PostStatusToUaService.class)
                .putExtra("privacyLevelKey", PrivacyHelper.getPrivacy(Privacy.Level.FRIENDS))
                .putExtra("statusTextKey", "Morning run")
                .putParcelableArrayListExtra("mention_key", new ArrayList<Mention>());
        Robolectric.buildService(PostStatusToUaService.class, post).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < 500 && !shown.contains(app.getString(R.string.post_create_fail)); i++) {
            Thread.sleep(10); // the post runs on the service's own thread
            shown.clear();
            for (StatusBarNotification notification : manager.getActiveNotifications()) {
                shown.add(String.valueOf(shadowOf(notification.getNotification()).getContentText()));
            }
        }
        Collections.sort(shown);
        assertEquals(Arrays.asList("Ann commented on your workout", app.getString(R.string.post_create_fail)), shown);
    }
}
