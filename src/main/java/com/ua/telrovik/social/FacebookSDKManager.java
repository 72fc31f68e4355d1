package com.ua.telrovik.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Facebook sign-in service (a sign-in provider is not rebuilt here): there is no
 * Facebook session, so the user is never signed in, and each sign-in or permission request is
 * reported to the listeners as failed.
 */
public class FacebookSDKManager implements IFacebookSDKManager {

    public static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends");

    private final List<FacebookLoginListener> listeners = new ArrayList<FacebookLoginListener>();

    @Override
    public void addListener(FacebookLoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(FacebookLoginListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public AccessToken getSession() {
        return null;
    }

    @Override
    public boolean hasPublishPermissions() {
        return false;
    }

    @Override
    public void requestPublishPermissions(FragmentActivity activity) {
        for (FacebookLoginListener listener : new ArrayList<FacebookLoginListener>(listeners)) {
            listener.onFacebookLoginFailed();
        }
    }

    @Override
    public void setupFacebookButton(LoginButton button, Fragment fragment, boolean readPermissions, boolean publishPermissions) {
        button.setFragment(fragment);
        if (readPermissions) {
            button.setReadPermissions(READ_PERMISSIONS);
        }
    }

    @Override
    public void logout(Context context) {
    }

    @Override
    public void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
