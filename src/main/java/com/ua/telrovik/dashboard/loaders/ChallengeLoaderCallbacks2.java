package com.ua.telrovik.dashboard.loaders;

import com.ua.zenvenix.group.Group;

/**
 * Receives the challenge group that a deep link names, or the error.
 */
public interface ChallengeLoaderCallbacks2 {

    void onGroupLoaded(Group group);

    void onGroupLoadError(Exception exception, GetDeeplinkGroupLoaderCallbacks callbacks);
}
