package com.ua.telrovik.gcm.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.gcm.UpdateSubscriptionService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Notification preferences, through the real Application's graph against the web service
 * replacement: the screen's loader lists the email subscriptions of a new account (this device has
 * no push registration), and clearing one is saved by UpdateSubscriptionService.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationPreferencesTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void anEmailSubscriptionTheUserClearsStaysCleared() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = new SubscriptionsLoader(app).mUaSdk;
        ua.getUserManager().createUser("eve@example.com", "pw-eve", new UserBuilderImpl().setEmail("eve@example.com").build());
        ua.login("eve@example.com", "pw-eve");

        SubscriptionsLoaderResult before = new SubscriptionsLoader(app).fetchSubscriptions();
        NotificationSubscription first = before.getEmailSubscriptions().getAll().get(0);
        assertTrue(first.getSubscribed());

        first.setSubscribed(false);
        UpdateSubscriptionService update = Robolectric.buildService(UpdateSubscriptionService.class).create().get();
        update.onStartCommand(new Intent(update, UpdateSubscriptionService.class).putExtra("SubscriptionReference", first), 0, 1);
        List<NotificationSubscription> after = LocalWebService.inBackground(new Callable<List<NotificationSubscription>>() {
            @Override
            public List<NotificationSubscription> call() throws Exception {
                List<NotificationSubscription> list;
                do {
                    Thread.sleep(20);
                    list = new SubscriptionsLoader(RuntimeEnvironment.getApplication()).fetchSubscriptions().getEmailSubscriptions().getAll();
                } while (list.get(0).getSubscribed());
                return list;
            }
        });
        assertEquals(first.getCategory(), after.get(0).getCategory());
        assertFalse(after.get(0).getSubscribed());
    }
}
