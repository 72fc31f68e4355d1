package com.ua.telrovik.challenges.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.events.RemoveInvitedEvent;
import com.ua.telrovik.challenges.items.ChallengeListItem;

/**
 * Hands a person invited or uninvited in any tab of the friend picker to this tab.
 */
class FriendsEventListener {

    private final BaseSelectFriendsFragment fragment;

    FriendsEventListener(BaseSelectFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFriendSelected(ChallengeListItem item) {
        fragment.onFriendSelected(item);
    }

    @Subscribe
    public void onInviteRemoved(RemoveInvitedEvent event) {
        fragment.onFriendSelected(event.getItem());
    }
}
