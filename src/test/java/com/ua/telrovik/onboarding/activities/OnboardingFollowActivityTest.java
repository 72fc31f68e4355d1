package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.telrovik.onboarding.services.MultiPostFollowersService;
import com.ua.telrovik.social.ShownViews;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageRef;

import java.util.Collections;
import java.util.HashSet;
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
 * Follow suggested athletes: the interests' athletes are shown; the ones tapped and the
 * ones the chosen interests name are followed, and adding friends comes next.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OnboardingFollowActivityTest {
    private LocalWebService service;
    private Ua other;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("onboarding-follow");
        other = service.signUp("bob@example.com", "secret-2");
        service.signUp("ann@example.com", "secret-1");
        final LoginLoader login = new LoginLoader(RuntimeEnvironment.getApplication(), "ann@example.com", "secret-1", null);
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                other.login("bob@example.com", "secret-2");
                return login.loadInBackground();
            }
        });
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void chosenAndTappedAthletesAreFollowedThenFriendsAreNext() throws Exception {
        Activity interests = Robolectric.buildActivity(Activity.class).get();
        OnboardingFollowActivity.start(interests, new HashSet<String>(Collections.singleton("1")));
        OnboardingFollowActivity screen = Robolectric.buildActivity(OnboardingFollowActivity.class,
                shadowOf(interests).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && !screen.isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        GridView grid = (GridView) screen.findViewById(R.id.athletes_gridview);
        assertEquals("the athletes of all interests", 2, grid.getAdapter().getCount());
        assertEquals("Cycling Coach", screen.getPageItems().get(1).getTitle());
        // Both tapped: the interest's own athlete goes out twice, and is followed once.
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();

        ShownViews.assertShown("the athletes", grid, null);
        ShownViews.assertLabelled("skip", screen.findViewById(R.id.onboarding_follow_pages_skip));
        ShownViews.assertLabelled("next", screen.findViewById(R.id.onboarding_next_button));
        screen.findViewById(R.id.onboarding_next_button).performClick();
        assertEquals(OnboardingAddContactsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Intent follow = shadowOf(screen).getNextStartedService();
        while (!follow.getComponent().getClassName().equals(MultiPostFollowersService.class.getName())) {
            follow = shadowOf(screen).getNextStartedService();
        }
        Robolectric.buildIntentService(MultiPostFollowersService.class, follow).create().handleIntent();

        assertEquals(Integer.valueOf(1), followers("1"));
        assertEquals(Integer.valueOf(1), followers("2"));
    }

    private Integer followers(final String pageId) throws Exception {
        return LocalWebService.inBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return other.getPageManager().fetchPage(PageRef.getBuilder().setId(pageId).build()).getFollowerCount();
            }
        });
    }
}
