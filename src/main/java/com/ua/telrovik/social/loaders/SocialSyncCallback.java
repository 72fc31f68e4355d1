package com.ua.telrovik.social.loaders;

/**
 * Told how linking a social network's account ended.
 */
public interface SocialSyncCallback {

    void onResult(SocialSyncResult result);

    void onError(Exception exception, SocialSyncLoaderCallbacks callbacks);
}
