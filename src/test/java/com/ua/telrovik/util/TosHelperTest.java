package com.ua.telrovik.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ua.telrovik.util.sharedpref.TosPref;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The terms-of-service check that decides whether a signed-in user must accept the ToS again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TosHelperTest {
    private TosPref tosPref;
    private TosHelper tosHelper;

    @Before
    public void setUp() throws Exception {
        tosPref = new TosPref();
        Field context = TosPref.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(tosPref, (Context) RuntimeEnvironment.getApplication());
        tosHelper = new TosHelper();
        tosHelper.tosPref = tosPref;
    }

    @Test
    public void userMustAcceptUntilTheLatestVersionIsStored() {
        assertFalse("nothing accepted yet", tosHelper.isTosUpToDate());

        tosPref.setAcceptedTosVersion("1.0.0");
        assertTrue(tosHelper.isTosUpToDate());

        tosPref.setLastKnownTosVersion("1.1");
        assertFalse("a newer ToS was published", tosHelper.isTosUpToDate());
    }

    @Test
    public void versionsCompareByNumberNotByText() {
        tosPref.setLastKnownTosVersion("1.9");
        tosPref.setAcceptedTosVersion("1.10");
        assertTrue(tosHelper.isTosUpToDate());

        tosPref.setLastKnownTosVersion("2.1");
        tosPref.setAcceptedTosVersion("2");
        assertFalse("a shorter accepted version with an equal prefix is older", tosHelper.isTosUpToDate());
    }
}
