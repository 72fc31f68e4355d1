package com.ua.telrovik.config.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.ua.telrovik.config.ApiCredentials;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.premium.Ua;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutListRef;

import java.io.File;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.WebService;

/**
 * The SDK as the app builds it (ApplicationModule's Ua over LocalAuthProviderImpl) against the web
 * service replacement over HTTPS: a user signs up, signs in, changes their name, logs a workout and
 * sees both come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceJourneyTest {
    private WebService service;
    private Ua ua;

    @Before
    public void setUp() throws Exception {
        service = WebService.start(0, new File("target/webservice-journey"));
        service.trustInThisJvm();
        Context context = RuntimeEnvironment.getApplication();
        UrlBuilderImpl urls = new UrlBuilderImpl(service.getBaseUrl(), service.getBaseUrl());
        ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(context).setProvider(new LocalAuthProviderImpl(ApiCredentials.getClientId(),
                        ApiCredentials.getClientSecret(), context, true, urls)).build();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void userSignsUpSignsInUpdatesThemselvesAndSeesTheLoggedWorkout() throws Exception {
        User newUser = new UserBuilderImpl().setEmail("ann@example.com").setFirstName("Ann").build();
        ua.getUserManager().createUser("ann@example.com", "secret-1", newUser);
        ua.login("ann@example.com", "secret-1");
        assertTrue(ua.isAuthenticated());
        User me = ua.getUserManager().getCurrentUser();
        assertEquals("Ann", me.getFirstName());
        ua.getUserManager().updateUser(new UserBuilderImpl(me).setFirstName("Anna").build());
        assertEquals("Anna", ua.getUserManager().fetchUser(ua.getUserManager().getCurrentUserRef(), CachePolicy.NETWORK_ONLY).getFirstName());

        Workout workout = ua.getWorkoutManager().getWorkoutBuilderCreate().setName("Morning run")
                .setStartTime(new Date()).setTotalDistance(5000).build();
        ua.getWorkoutManager().createWorkout(workout);

        EntityList<Workout> workouts = ua.getWorkoutManager().fetchWorkoutList(
                WorkoutListRef.getBuilder().setUser(ua.getUserManager().getCurrentUserRef()).build());
        assertEquals(1, workouts.getSize());
        assertEquals("Morning run", workouts.get(0).getName());
    }

    @Test
    public void wrongPasswordAndTakenEmailAreRefused() throws Exception {
        ua.getUserManager().createUser("bo@example.com", "secret-2", new UserBuilderImpl().setEmail("bo@example.com").build());
        try {
            ua.login("bo@example.com", "wrong");
            fail("signed in with a wrong password");
        } catch (UaException expected) {
            assertFalse(ua.isAuthenticated());
        }
        try {
            ua.getUserManager().createUser("bo@example.com", "other", new UserBuilderImpl().setEmail("bo@example.com").build());
            fail("the same email signed up twice");
        } catch (UaException expected) {
            // the service answers 409
        }
    }
}
