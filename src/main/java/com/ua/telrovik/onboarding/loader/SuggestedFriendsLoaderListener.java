package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;

public interface SuggestedFriendsLoaderListener {
    void onSuggestedFriendsLoaded(FriendLoadResult result);

    void onSuggestedFriendsLoadFailed(Exception exception, GetOnboardingSuggestedFriendsLoaderCallbacks callbacks);
}
