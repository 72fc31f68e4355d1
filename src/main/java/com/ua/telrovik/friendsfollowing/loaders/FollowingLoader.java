package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.friendsfollowing.loaders.responses.FollowingResult;

public interface FollowingLoader {

    void onFollowingLoaded(FollowingResult following);

    void onLoadFailed(Exception exception, GetFollowingLoaderCallbacks callbacks);
}
