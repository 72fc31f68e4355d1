package com.ua.telrovik.challenges.loaders;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.group.Group;

/**
 * Receives a page of challenges from ChallengeLoaderCallbacks.
 */
public interface ChallengeLoaderCallbacksBase {

    void onLoaded(EntityList<Group> groups);

    void onLoadFailed(Exception exception, ChallengeLoaderCallbacks callbacks);
}
