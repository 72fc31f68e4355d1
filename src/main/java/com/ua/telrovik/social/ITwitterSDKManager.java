package com.ua.telrovik.social;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

/**
 * The app's Twitter link for cross-posting: the OAuth sign-in and its token.
 */
public interface ITwitterSDKManager {

    void addListener(TwitterLoginListener listener);

    void removeListener(TwitterLoginListener listener);

    void initalizeTwitter(FragmentActivity activity);

    void loginWithTwitter(boolean fromDialog);

    void handleTwitterUri(Uri uri, FragmentActivity activity);

    boolean isLoggedIntoTwitter();

    String getTwitterOAuthToken();

    String getTwitterOAuthSecret();

    void twitterLogout(Context context);
}
