package com.ua.telrovik.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;

/**
 * The app's Facebook session: sign-in, publish permission for cross-posting, and the host
 * screen's lifecycle that the session follows.
 */
public interface IFacebookSDKManager {

    void addListener(FacebookLoginListener listener);

    void removeListener(FacebookLoginListener listener);

    boolean isLoggedIn();

    AccessToken getSession();

    boolean hasPublishPermissions();

    void requestPublishPermissions(FragmentActivity activity);

    void setupFacebookButton(LoginButton button, Fragment fragment, boolean readPermissions, boolean publishPermissions);

    void logout(Context context);

    void onCreate(FragmentActivity activity, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
