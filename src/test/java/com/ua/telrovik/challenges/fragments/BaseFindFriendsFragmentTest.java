package com.ua.telrovik.challenges.fragments;

import static org.junit.Assert.assertFalse;

import com.ua.telrovik.challenges.adapters.ContactsInviteAdapter;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem;
import com.ua.telrovik.friendsfollowing.events.AddFriendClickedEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A find-friends screen left behind another (stopped) does not act on the other screen's add-friend taps. */
@RunWith(RobolectricTestRunner.class)
public class BaseFindFriendsFragmentTest {

    @Test
    public void aStoppedScreenIgnoresAddFriendTaps() {
        FindFriendsContactFragment fragment = FindFriendsContactFragment.newInstance();
        fragment.mEventBus = new EventBus();
        fragment.onStartSafe();
        fragment.onStopSafe();

        User user = new UserBuilderImpl().setFirstName("Ann").build();
        FriendInviteListItem tapped = new FriendInviteListItem(user, ContactsInviteAdapter.InviteSource.EMAIL, 0);
        fragment.mEventBus.post(new AddFriendClickedEvent(user, true, tapped));
        assertFalse(tapped.isInvited());
    }
}
