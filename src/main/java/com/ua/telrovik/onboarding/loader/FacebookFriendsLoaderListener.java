package com.ua.telrovik.onboarding.loader;

import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;

public interface FacebookFriendsLoaderListener {
    void onFacebookFriendsLoaded(FriendLoadResult result);

    void onFacebookFriendsLoadFailed(Exception exception, GetOnboardingSuggestedFacebookFriendsLoaderCallbacks callbacks);
}
