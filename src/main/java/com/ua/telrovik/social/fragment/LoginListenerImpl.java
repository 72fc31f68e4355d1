package com.ua.telrovik.social.fragment;

import com.ua.telrovik.social.FacebookLoginListener;

/**
 * The Facebook sign-in of the confirmation dialog: on success the dialog closes; on failure it
 * stays open so the button can be tapped again.
 */
class LoginListenerImpl implements FacebookLoginListener {

    private final FacebookLoginConfirmationDialog dialog;

    LoginListenerImpl(FacebookLoginConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFacebookLoginSuccessful() {
        dialog.dismiss();
    }

    @Override
    public void onFacebookLoginFailed() {
    }
}
