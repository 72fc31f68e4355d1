package com.ua.telrovik.social.fragment;

import com.ua.telrovik.social.loaders.SocialSyncCallback;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.social.loaders.SocialSyncResult;

/**
 * Linking the Twitter account to the web service: once linked it is not linked again on this
 * screen; a failure logs the screen out of Twitter.
 */
class TwitterSyncListener implements SocialSyncCallback {

    private final CreatePostFragment fragment;

    TwitterSyncListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SocialSyncResult result) {
        fragment.twitterSynced = true;
    }

    @Override
    public void onError(Exception exception, SocialSyncLoaderCallbacks callbacks) {
        fragment.onTwitterLogout();
    }
}
