package com.ua.telrovik.htc.blinkfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.htc.blinkfeed.b.e;
import com.htc.blinkfeed.b.f;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WebService;

/**
 * The timeline plug-in: the launcher's timeline asks the plug-in for the signed-in user's
 * stories and gets the user's status posts from the web service (the replacement in stubs/server),
 * tagged with the timeline's tag; signed out, it gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class UaRecordTimelineProviderTest {

    private WebService service;
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        service = WebService.start(0, new File("target/timeline-plugin"));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The developer option that points the app at this machine's service.
        new DevOptionManager() {
            {
                mContext = app;
            }
        }.setServerHost(ServerHost.LOCAL);
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.LOCAL_URL_PROPERTY);
        service.stop();
    }

    @Test
    public void theSignedInUsersStatusPostsReachTheTimeline() throws Exception {
        UaRecordTimelineProvider provider = new UaRecordTimelineProvider();
        provider.context = app;
        assertEquals("signed out, the timeline is empty", 0, provider.a(null, "feed", 0L).a());

        // The user signs in and posts; the app's next start (its graph built again) finds the session.
        Ua ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(app).build();
        ua.getUserManager().createUser("tim@example.com", "secret-1", new UserBuilderImpl().setEmail("tim@example.com").build());
        ua.login("tim@example.com", "secret-1");
        ua.getActivityStoryManager().createStatus("Out for a run", Privacy.Level.PUBLIC, null, null, null, null);
        app.setModuleConfig(app.createModuleConfig());

        f timeline = provider.a(null, "feed", 0L);

        assertEquals(1, timeline.a());
        e story = timeline.getStories().get(0);
        assertTrue(story.text, story.text.endsWith("Out for a run"));
        assertEquals("feed", story.tag);
    }
}
