package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.friendsfollowing.loaders.FriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;

/**
 * A page of the user's friends for the friend picker: it is listed in the friends tab and the
 * next page is asked for, until the last one.
 */
class FriendshipLoaderImpl implements FriendshipsLoader {

    private final ChallengeSelectFriendsActivity activity;

    FriendshipLoaderImpl(ChallengeSelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFriendshipsLoaded(EntityList<User> friendships) {
        activity.friendPages.add(friendships);
        activity.friendsFragment.showFriends(friendships);
        activity.loadNextPage();
    }

    @Override
    public void onLoadFailed(Exception exception, GetFriendshipsLoaderCallbacks callbacks) {
        activity.friendsFragment.onFetchError(exception, callbacks);
    }
}
