package com.ua.telrovik.social.fragment;

import com.ua.telrovik.social.loaders.SocialSyncCallback;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.social.loaders.SocialSyncResult;

/**
 * Linking the Facebook account to the web service: a failure logs the screen out of Facebook,
 * so that no post is shared with an account that the service does not accept.
 */
class FacebookSyncListener implements SocialSyncCallback {

    private final CreatePostFragment fragment;

    FacebookSyncListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SocialSyncResult result) {
    }

    @Override
    public void onError(Exception exception, SocialSyncLoaderCallbacks callbacks) {
        fragment.onFacebookLogout();
    }
}
