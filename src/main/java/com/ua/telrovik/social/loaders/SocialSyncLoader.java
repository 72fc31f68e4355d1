/*
 * Trades an active Facebook or Twitter login for UA OAuth2 credentials in the background. The
 * constructor records which network to use and fills the injected fields from the application's
 * object graph. BaseLoader then calls loadData, which hands off to connectUaAccount. That method
 * checks the chosen network's login, passes its token to the UA authentication manager, and wraps
 * the returned credentials in a SocialSyncResult tagged with the network, or throws UaException.
 */
package com.ua.telrovik.social.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

/**
 * Loader class used to facilitate the task of syncing Social accessTokens with UA.
 */
public class SocialSyncLoader extends BaseLoader {
    //=============================================================================================
    // Members
    //=============================================================================================

    // Core
    private SocialSyncType socialType;

    // Dependency-Injected
    @Inject Ua mUaSdk;
    /**
     * These are package-private so the inject adapter can assign them directly.
     */
    @Inject IFacebookSDKManager mFbSdkManager;
    @Inject ITwitterSDKManager mTwitterSdkManager;

    //=============================================================================================
    // LifeCycle
    //=============================================================================================

    /**
     * Create a new loader instance.
     * @param context the context
     * @param type the social network to sync with.
     */
    public SocialSyncLoader(Context context, SocialSyncType type) {
        super(context);
        this.socialType = type;
        // Injection runs after the type is set and before any load, so loadData can rely on the
        // SDK managers being present.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    //=============================================================================================
    // BaseLoader Implementation
    //=============================================================================================

    @Override protected Object loadData() throws UaException { return connectUaAccount(); }

    //=============================================================================================
    // API Calls
    //=============================================================================================

    /**
     * Connects to UA with the given social OAuth accessToken.
     * @return a new SocialSyncResult holding the OAuth2Credentials upon success
     */
    protected SocialSyncResult connectUaAccount() throws UaException {
        SocialSyncResult result;
        // Any type other than FACEBOOK, null included, takes the Twitter branch.
        if (socialType == SocialSyncType.FACEBOOK) {
            // Failing here stops the load before any call to UA, and the exception propagates out
            // of loadData.
            if (!mFbSdkManager.isLoggedIn()) {
                throw new UaException("User is not logged into Facebook.");
            }
            final OAuth2Credentials mCreds = mUaSdk.getAuthenticationManager()
                    .connectWithFacebook(mFbSdkManager.getSession().getToken());
            result = new SocialSyncResult(mCreds, SocialSyncType.FACEBOOK);
        } else {
            if (!mTwitterSdkManager.isLoggedIntoTwitter()) {
                throw new UaException("User is not logged into Twitter.");
            }
            // Twitter needs both the OAuth token and its secret, where Facebook needs only the
            // session token.
            final OAuth2Credentials mCreds = mUaSdk
                    .getAuthenticationManager().connectWithTwitter(mTwitterSdkManager.getTwitterOAuthToken(),
                            mTwitterSdkManager.getTwitterOAuthSecret());
            result = new SocialSyncResult(mCreds, SocialSyncType.TWITTER);
        }
        return result;
    }
}
