package com.ua.zenvenix.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.internal.net.v7.UrlBuilderImpl;
import com.ua.zenvenix.internal.notifications.NotificationClientType;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationPageRef;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeListRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A provider made from the key, secret and context alone reaches the service that the base URL setting names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UaProviderInternalImplTest extends LocalService {

    @Test
    public void providerWithoutAGivenUrlBuilderSignsUpAndFetchesRegistrationsAndBadges() throws Exception {
        System.setProperty(UrlBuilderImpl.BASE_URL_PROPERTY, service.getBaseUrl());
        try {
            UaProviderInternalImpl provider = new UaProviderInternalImpl("id", "secret", RuntimeEnvironment.getApplication(), false);
            ua = Ua.getBuilder().setClientId("id").setClientSecret("secret").setContext(RuntimeEnvironment.getApplication())
                    .setProvider(provider).build();
            String userId = signUp("ann").getId();

            assertEquals(1, ua.getNotificationRegistrationManager().fetchRegistrationList(NotificationRegistrationPageRef.getBuilder()
                    .setClientType(NotificationClientType.EMAIL).setUser(userId).build()).getSize());
            assertEquals(0, provider.getRatingBadgeManager().fetchRatingBadges(new RatingBadgeListRef("/v7.0/rating_badge/?campaign=1")).getSize());
        } finally {
            System.clearProperty(UrlBuilderImpl.BASE_URL_PROPERTY);
        }
    }
}
