package com.ua.telrovik.social.fragment;

import com.ua.telrovik.social.TwitterLoginListener;

/**
 * Twitter sign-in from the create-post screen: on success the share toggle turns on and the
 * account is linked; a failure leaves sharing to Twitter off.
 */
class CreatePostTwitterLoginListener implements TwitterLoginListener {

    private final CreatePostFragment fragment;

    CreatePostTwitterLoginListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTwitterLoginSuccessful() {
        fragment.twitterEnabled = true;
        fragment.updateTwitterButton();
        fragment.syncTwitter();
    }

    @Override
    public void onTwitterLoginFailed() {
        fragment.twitterEnabled = false;
        fragment.updateTwitterButton();
    }
}
