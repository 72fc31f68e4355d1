package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;

/**
 * Receives the users that GetFriendshipsLoaderCallbacks loads.
 */
public interface FriendshipsLoader {

    void onFriendshipsLoaded(EntityList<User> friendships);

    void onLoadFailed(Exception exception, GetFriendshipsLoaderCallbacks callbacks);
}
