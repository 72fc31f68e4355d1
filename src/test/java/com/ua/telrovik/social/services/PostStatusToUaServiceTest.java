package com.ua.telrovik.social.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.models.ChallengeChatMessage;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.NotificationUtils;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.activitystory.target.ActivityStoryGroupTarget;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.privacy.PrivacyHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Posting from the create-post screen: the service puts the screen's post on the web
 * service replacement with its privacy; a challenge's chat post joins that chat. An upload
 * that the user cancelled leaves no failure notification; one that failed does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostStatusToUaServiceTest extends LocalService {
    private PostStatusToUaService post;
    private final List<ChallengeChatMessage> chat = new ArrayList<ChallengeChatMessage>();

    @Before
    public void setUp() throws Exception {
        signUp("pat");
        post = Robolectric.buildService(PostStatusToUaService.class).get();
        post.mUaSdk = ua;
        post.mEventBus = new EventBus();
        post.mNotificationUtils = new NotificationUtils();
    }

    private Intent intent(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostStatusToUaService.class);
        intent.putExtra("privacyLevelKey", PrivacyHelper.getPrivacy(Privacy.Level.FRIENDS));
        intent.putExtra("statusTextKey", text);
        intent.putParcelableArrayListExtra("mention_key", new ArrayList<Mention>());
        return intent;
    }

    private ActivityStory myLatestStory() {
        return ua.getActivityStoryManager().fetchActivityStoryList(ActivityStoryListRef.getBuilder()
                .setActivityStoryType(ActivityStoryType.USER).setId(ua.getUserManager().getCurrentUserRef().getId()).build()).get(0);
    }

    @Test
    public void aTextPostBecomesTheUsersStoryWithItsPrivacy() {
        post.onHandleIntent(intent("First run of the year"));

        ActivityStoryStatusObject status = (ActivityStoryStatusObject) myLatestStory().getObject();
        assertEquals("First run of the year", status.getText());
        assertEquals(Privacy.Level.FRIENDS, status.getPrivacy().getLevel());
    }

    @Test
    public void aChallengeChatPostJoinsTheChallengesChat() throws Exception {
        post.mEventBus.register(this);
        Intent intent = intent("See you at the finish");
        intent.putExtra("group_key", new ActivityStoryGroupTarget("42"));

        post.onHandleIntent(intent);
        for (int i = 0; i < 200 && chat.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("See you at the finish", chat.get(0).getText());
    }

    @Subscribe
    public void onChat(ChallengeChatMessage message) {
        chat.add(message);
    }

    @Test
    public void onlyAnUploadThatFailedLeavesAFailureNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        post.notificationBuilder = new NotificationCompat.Builder(RuntimeEnvironment.getApplication());

        new StoryUploadCallback(post, 1, manager, 7, 10, null).onError(new UaException(UaException.Code.CANCELED, "cancelled"));
        assertNull(shadowOf(manager).getNotification(7));

        new StoryUploadCallback(post, 1, manager, 8, 10, null).onError(new UaException("connection lost"));
        assertNotNull(shadowOf(manager).getNotification(8));
    }
}
