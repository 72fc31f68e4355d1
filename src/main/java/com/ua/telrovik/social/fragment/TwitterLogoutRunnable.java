package com.ua.telrovik.social.fragment;

/**
 * The rest of a Twitter logout, run after onTwitterLogout returns: the account must be linked
 * again, and sharing to Twitter stays off for the next post.
 */
class TwitterLogoutRunnable implements Runnable {

    private final CreatePostFragment fragment;

    TwitterLogoutRunnable(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.twitterSynced = false;
        fragment.mSharedPreferences.setPostToTwitterEnabled(false);
    }
}
