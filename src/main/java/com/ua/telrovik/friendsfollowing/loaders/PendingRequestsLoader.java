package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Receives the users whose friend requests wait for the current user's answer.
 */
public interface PendingRequestsLoader {

    void onPendingRequestsLoaded(List<User> pendingRequests);

    void onLoadFailed(Exception exception, GetPendingFriendRequestsLoaderCallbacks callbacks);
}
