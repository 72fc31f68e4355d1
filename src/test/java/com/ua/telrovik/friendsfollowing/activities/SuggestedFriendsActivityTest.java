package com.ua.telrovik.friendsfollowing.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;

import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalService;
import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.Arrays;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The find-friends screen suggests a friend's friend, and a search by name finds only the match. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SuggestedFriendsActivityTest {
    private LocalWebService service;

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void suggestsPeopleAndSearchesThemByName() throws Exception {
        service = LocalWebService.start("suggested-friends");
        Ua device = service.signUp("ann.river@example.com", "secret-a");
        service.signUp("cy@example.com", "secret-c");
        service.signUp("dee@example.com", "secret-d");
        service.signUp("bob@example.com", "secret-b");
        // Cy is friends with Bob and with Ann: Ann is Bob's suggestion (one mutual friend); Dee is no one's friend.
        User ann = signIn(device, "ann.river@example.com", "secret-a");
        User bob = signIn(device, "bob@example.com", "secret-b");
        User cy = signIn(device, "cy@example.com", "secret-c");
        device.getFriendshipManager().createNewFriendRequests(Arrays.<EntityRef<User>>asList(ann.getRef(), bob.getRef()), "hi");
        approve(device, cy, ann, "ann.river@example.com", "secret-a");
        approve(device, cy, bob, "bob@example.com", "secret-b");
        // The app's start loads the signed-in user after the login (the drawer's header and dashboard).
        LocalWebService.logInThroughApp("bob@example.com", "secret-b");
        SuggestedFriendsActivity screen = Robolectric.buildActivity(SuggestedFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestedFriendsActivity.class)).setup().get();
        waitForRows(screen.friendsAdapter, 1);
        assertEquals(1, screen.friendsAdapter.getCount());
        assertEquals(ann.getId(), screen.friendsList.get(0).getRef().getId());

        screen.mSearchText.setText("river");
        screen.mSearchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(screen.searchAdapter, 1);
        assertEquals(1, screen.searchAdapter.getCount());
    }

    private static User signIn(Ua device, String email, String password) throws Exception {
        if (device.isAuthenticated()) {
            device.logout();
        }
        device.login(email, password);
        return device.getUserManager().getCurrentUser();
    }

    private static void approve(Ua device, User from, User to, String email, String password) throws Exception {
        signIn(device, email, password);
        LocalService.Wait<Friendship> approved = new LocalService.Wait<>();
        device.getFriendshipManager().approvePendingFriendRequest(
                FriendshipRef.getBuilder().setFromUser(from.getRef()).setToUser(to.getRef()).build(), approved);
        approved.get();
    }

    private static void waitForRows(BaseAdapter adapter, int rows) throws InterruptedException {
        for (int i = 0; i < 1000 && adapter.getCount() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
