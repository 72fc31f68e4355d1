package com.ua.telrovik.friendsfollowing.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.ChallengeSelectFriendsActivity;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** A friend request accepted on the friends screen makes a friend there and in the challenge friend picker. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FriendsFragmentTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("friends-fragment");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void anAcceptedRequestIsAFriendHereAndInTheChallengePicker() throws Exception {
        service.signUp("ann@example.com", "secret-a");
        Ua ann = LocalWebService.signInOnApp("ann@example.com", "secret-a");
        Ua dan = service.signUp("dan@example.com", "secret-d");
        dan.login("dan@example.com", "secret-d");
        EntityRef<User> danRef = dan.getUserManager().getCurrentUser().getRef();
        dan.getFriendshipManager().createNewFriendRequests(Collections.singletonList(ann.getUserManager().getCurrentUser().getRef()), "hi");

        FriendsFollowsActivity screen = Robolectric.buildActivity(FriendsFollowsActivity.class).setup().get();
        FriendsFragment found = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof FriendsFragment ? (FriendsFragment) fragment : found;
        }
        final FriendsFragment friends = found;
        // Both lists land before the tap, as the user sees them (a friends load still running would
        // keep the list from before the accept).
        LocalWebService.waitFor(() -> friends.adapter.getPendingRequestCount() > 0 && !friends.mFriendshipCallbacks.isLoading());
        friends.adapter.getView(1, null, new FrameLayout(screen)).findViewById(R.id.view_friend_pending_accept).performClick();
        LocalWebService.waitFor(() -> friends.adapter.getFriendCount() > 0);
        assertEquals(0, friends.adapter.getPendingRequestCount());
        assertEquals(1, friends.adapter.getFriendCount());
        // Dan's profile, as Ann's app reads it: the friendship from her to him.
        assertEquals(1, ann.getFriendshipManager().fetchFriendList(FriendshipListRef.getBuilder()
                .setFromUser(ann.getUserManager().getCurrentUserRef()).setToUser(danRef).build()).getSize());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChallengeSelectFriendsActivity.start(caller, new Bundle());
        ChallengeSelectFriendsActivity picker = Robolectric.buildActivity(ChallengeSelectFriendsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.select_friends_list_view);
        LocalWebService.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
    }
}
