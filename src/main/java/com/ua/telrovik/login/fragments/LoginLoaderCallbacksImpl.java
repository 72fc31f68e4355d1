package com.ua.telrovik.login.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.login.loaders.LoginCallbacks;

/**
 * The end of a login from the login tour: on success the dashboard opens in place of the tour;
 * refused credentials are shown and the buttons enabled again.
 */
class LoginLoaderCallbacksImpl implements LoginCallbacks {
    private final LoginFragment fragment;

    LoginLoaderCallbacksImpl(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess() {
        fragment.hideSpinner();
        MyDashboardActivity.start(fragment.getActivity(), null);
        fragment.getActivity().finish();
    }

    @Override
    public void onInvalidCredentials() {
        fragment.resetLoginButtons();
        fragment.showToast(R.string.login_incorrect);
    }

    @Override
    public void onInvalidFacebookCredentials() {
        fragment.resetLoginButtons();
        fragment.showToast(R.string.login_failed_facebook_message);
    }
}
