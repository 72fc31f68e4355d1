package com.ua.telrovik.social.fragment;

import com.ua.telrovik.social.FacebookLoginListener;

/**
 * Facebook sign-in from the create-post screen: with publish permission the share toggle turns
 * on and the account is linked; without it, permission is asked for next. A failure leaves
 * sharing to Facebook off.
 */
class CreatePostFacebookLoginListener implements FacebookLoginListener {

    private final CreatePostFragment fragment;

    CreatePostFacebookLoginListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFacebookLoginSuccessful() {
        if (fragment.mFbManager.hasPublishPermissions()) {
            fragment.facebookEnabled = true;
            fragment.updateFacebookButton();
            fragment.syncFacebook();
        } else {
            fragment.mFbManager.requestPublishPermissions(fragment.getActivity());
        }
    }

    @Override
    public void onFacebookLoginFailed() {
        fragment.facebookEnabled = false;
        fragment.updateFacebookButton();
    }
}
