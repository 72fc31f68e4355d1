package com.ua.telrovik.social.fragment;

/**
 * The rest of a Facebook logout, run after onFacebookLogout returns: the session is closed and
 * sharing to Facebook stays off for the next post.
 */
class FacebookLogoutRunnable implements Runnable {

    private final CreatePostFragment fragment;

    FacebookLogoutRunnable(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mFbManager.logout(fragment.mAppContext);
        fragment.mSharedPreferences.setPostToFacebookEnabled(false);
    }
}
