package com.ua.telrovik.friendsfollowing.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.friendsfollowing.fragments.FriendsFragment;
import com.ua.telrovik.social.ShownViews;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipListRef;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/** The friends screen shows its tabs and a pending request, whose Accept makes the two friends. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FriendsFollowsActivityTest {
    private LocalWebService service;

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void aPendingRequestIsAcceptedFromTheFriendsTab() throws Exception {
        service = LocalWebService.start("friends-follows");
        Ua device = service.signUp("bob@example.com", "secret-b");
        service.signUp("cy@example.com", "secret-c");
        device.login("bob@example.com", "secret-b");
        User bob = device.getUserManager().getCurrentUser();
        device.logout();
        device.login("cy@example.com", "secret-c");
        device.getFriendshipManager().createNewFriendRequests(Collections.<EntityRef<User>>singletonList(bob.getRef()), "hi");
        LocalWebService.logInThroughApp("bob@example.com", "secret-b");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsFollowsActivity.start(caller);
        FriendsFollowsActivity screen = Robolectric.buildActivity(FriendsFollowsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShownViews.assertShown("the tabs", screen.findViewById(R.id.friends_follow_tabs), null);

        View friends = ((Fragment) screen.pagerAdapter.getItem(0)).getView();
        for (int i = 0; i < 1000 && friends.findViewById(R.id.view_friend_pending_accept) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View accept = friends.findViewById(R.id.view_friend_pending_accept);
        ShownViews.assertLabelled("Accept", accept);
        accept.performClick();
        FriendshipListRef active = FriendshipListRef.getBuilder().setToUser(bob.getRef()).setStatus(FriendshipStatus.ACTIVE).build();
        for (int i = 0; i < 1000 && device.getFriendshipManager().fetchFriendList(active).getSize() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, device.getFriendshipManager().fetchFriendList(active).getSize());
        ShownViews.assertLabelled("find friends", friends.findViewById(R.id.friends_followers_find_more));
        // The following tab offers no find-more button: it hides the button's container.
        assertFalse(((Fragment) screen.pagerAdapter.getItem(1)).getView().findViewById(R.id.friends_followers_find_more).isShown());
    }

    /** After the screen turns, moving to the following tab keeps the friends page's spinner off it. */
    @Test
    public void theFollowingTabAfterTheScreenTurnsShowsNoFriendsSpinner() throws Exception {
        service = LocalWebService.start("friends-follows-turned");
        service.signUp("dee@example.com", "secret-d");
        LocalWebService.logInThroughApp("dee@example.com", "secret-d");
        ActivityController<FriendsFollowsActivity> controller = Robolectric.buildActivity(FriendsFollowsActivity.class).setup();
        controller.recreate();
        FriendsFollowsActivity screen = controller.get();
        screen.mViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        FriendsFragment friends = null;
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof FriendsFragment) {
                friends = (FriendsFragment) page;
            }
        }
        screen.hideSpinner();
        friends.showSpinner();
        Field spinner = BaseActivity.class.getDeclaredField("spinnerView");
        spinner.setAccessible(true);
        View shown = (View) spinner.get(screen);
        assertTrue("the friends page's spinner covers the following tab", shown == null || !shown.isShown());
    }
}
