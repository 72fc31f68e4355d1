package com.ua.telrovik.dashboard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The deep link rules the home routes by: host to type, first path segment, query parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkTest {

    @Test
    public void aLinkGivesItsTypeIdAndParameters() {
        DeepLink link = new DeepLink(Uri.parse("uarkrd://Activity_Story/42?show_keyboard=true"));
        assertEquals(DeepLinkType.ACTIVITY_STORY, link.getType());
        assertEquals("42", link.getId());
        assertEquals("true", link.getParams().get("show_keyboard"));
    }

    @Test
    public void noLinkOrAnUnknownHostOpensNothing() {
        assertEquals(DeepLinkType.NONE, new DeepLink(null).getType());
        DeepLink unknown = new DeepLink(Uri.parse("uarkrd://somewhere"));
        assertEquals(DeepLinkType.NONE, unknown.getType());
        assertNull(unknown.getId());
    }
}
