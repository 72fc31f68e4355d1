package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.dashboard.listeners.PageFollowListener;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user follows a page from its dashboard, then unfollows it after confirming; the
 * dashboard hears each state, and the server holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageFollowTest extends LocalService {

    private final List<String> heard = new ArrayList<String>();

    @Subscribe
    public void onPageFollowChanged(PageFollowChangedEvent event) {
        heard.add(event.following ? "following" : "not following");
    }

    @Test
    public void userFollowsThenUnfollowsAPage() throws Exception {
        User ann = signUp("ann");
        EntityRef<Page> page = ua.getPageManager().fetchPage(new com.ua.zenvenix.page.PageRef("2", "/v7.1/page/2/")).getRef();
        EventBus bus = new EventBus();
        bus.register(this);

        final List<String> followed = new ArrayList<String>();
        ProfileUtils.followPage(ua, page, new PageFollowListener() {
            @Override
            public void onFollowing() {
                followed.add("following");
            }

            @Override
            public void onNotFollowing() {
                followed.add("not following");
            }

            @Override
            public void onError() {
                followed.add("error");
            }
        });
        idleUntil(followed, 1);
        assertEquals("following", followed.get(0));
        assertEquals(1, ua.getPageManager().fetchIsFollowingPage(ann.getRef(), page).getSize());

        new UnfollowListener(ua, page, bus).onClick(null, DialogInterface.BUTTON_POSITIVE);
        idleUntil(heard, 1);
        assertEquals("not following", heard.get(0));
        assertEquals(0, ua.getPageManager().fetchIsFollowingPage(ann.getRef(), page).getSize());
    }

    @Test
    public void unfollowingAPageNotFollowedOnlyReportsIt() throws Exception {
        User ann = signUp("ann");
        EntityRef<Page> page = ua.getPageManager().fetchPage(new com.ua.zenvenix.page.PageRef("1", "/v7.1/page/1/")).getRef();
        EventBus bus = new EventBus();
        bus.register(this);

        new UnfollowListener(ua, page, bus).onClick(null, DialogInterface.BUTTON_POSITIVE);
        idleUntil(heard, 1);
        assertEquals("not following", heard.get(0));
        assertFalse(ua.getPageManager().fetchIsFollowingPage(ann.getRef(), page).getSize() > 0);
    }

    private static void idleUntil(List<?> list, int size) throws InterruptedException {
        for (int i = 0; list.size() < size && i < 2000; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("nothing came back", list.size() >= size);
    }
}
