package com.ua.telrovik.settings.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.settings.fragments.PrivacyCategory;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Job 76, privacy settings, through the real Application's graph against the web service
 * replacement: the screen's loaders read the signed-in user's levels, fill unset ones with the
 * defaults, and save the level the user picks.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PrivacySettingsTest {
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
    public void unsetLevelsGetTheirDefaultsAndAPickedLevelIsSaved() throws Exception {
        Ua ua = new GetPrivacySettingsLoader(RuntimeEnvironment.getApplication()).mUaSdk;
        ua.getUserManager().createUser("pat@example.com", "pw-pat",
                new UserBuilderImpl().setEmail("pat@example.com").setFirstName("Pat").build());
        ua.login("pat@example.com", "pw-pat");

        PrivacySettings first = new GetPrivacySettingsLoader(RuntimeEnvironment.getApplication()).fetchPrivacySettings();
        assertNull("the result holds the levels as read, before defaults", first.workoutPrivacy);

        PrivacyResult saved = new SetPrivacySettingsLoader(RuntimeEnvironment.getApplication(),
                PrivacyCategory.STEPS, Privacy.Level.PUBLIC).applyPrivacy();
        assertTrue(saved.isSuccess());

        User user = ua.getUserManager().fetchUser(ua.getUserManager().getCurrentUserRef(), CachePolicy.NETWORK_ONLY);
        assertEquals(Privacy.Level.PUBLIC, user.getWorkoutPrivacy().getLevel());
        assertEquals(Privacy.Level.PRIVATE, user.getSleepPrivacy().getLevel());
        assertEquals(Privacy.Level.PRIVATE, user.getBodyMassPrivacy().getLevel());
    }
}
