package com.ua.telrovik.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.social.storage.TwitterTokenStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Twitter sign-in service (a sign-in provider is not rebuilt here). It keeps the
 * OAuth token and secret that a callback uri hands back (uarecord://oauth?oauth_token=..&
 * oauth_token_secret=..) in TwitterTokenStore, and reports sign-in to its listeners; with no Twitter server to start a
 * sign-in at, loginWithTwitter reports failure.
 */
public class TwitterSDKManager implements ITwitterSDKManager {

    private static final String KEY_TOKEN = "oauth_token";
    private static final String KEY_SECRET = "oauth_token_secret";

    private final List<TwitterLoginListener> listeners = new ArrayList<TwitterLoginListener>();

    private SharedPreferences prefs() {
        return TwitterTokenStore.get(BaseApplication.getInstance());
    }

    @Override
    public void addListener(TwitterLoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(TwitterLoginListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void initalizeTwitter(FragmentActivity activity) {
    }

    @Override
    public void loginWithTwitter(boolean fromDialog) {
        for (TwitterLoginListener listener : new ArrayList<TwitterLoginListener>(listeners)) {
            listener.onTwitterLoginFailed();
        }
    }

    @Override
    public void handleTwitterUri(Uri uri, FragmentActivity activity) {
        String token = uri == null ? null : uri.getQueryParameter(KEY_TOKEN);
        String secret = uri == null ? null : uri.getQueryParameter(KEY_SECRET);
        boolean success = token != null && secret != null;
        if (success) {
            prefs().edit().putString(TwitterTokenStore.TOKEN, token).putString(TwitterTokenStore.SECRET, secret).apply();
        }
        for (TwitterLoginListener listener : new ArrayList<TwitterLoginListener>(listeners)) {
            if (success) {
                listener.onTwitterLoginSuccessful();
            } else {
                listener.onTwitterLoginFailed();
            }
        }
    }

    @Override
    public boolean isLoggedIntoTwitter() {
        return getTwitterOAuthToken() != null;
    }

    @Override
    public String getTwitterOAuthToken() {
        return prefs().getString(TwitterTokenStore.TOKEN, null);
    }

    @Override
    public String getTwitterOAuthSecret() {
        return prefs().getString(TwitterTokenStore.SECRET, null);
    }

    @Override
    public void twitterLogout(Context context) {
        prefs().edit().remove(TwitterTokenStore.TOKEN).remove(TwitterTokenStore.SECRET).apply();
    }
}
