package com.ua.telrovik.social.services;

import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;
import com.fennora.identity.sdk.UacfIdentitySdk;
import com.fennora.identity.sdk.model.UacfSocialMediaLink;
import com.fennora.identity.sdk.model.UacfUser;

import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfSocialNetworkProvider;

import javax.inject.Inject;

/**
 * Service to encapsulate Facebook related work on identity.
 */
public class FacebookSdkService extends BaseIntentService {

    /**
     * Only these two actions are handled. Any other action is only logged.
     */
    private static final String CHECK_FB_ENABLED_ACTION = "com.ua.telrovik.util.service.action.CHECK_FB_ENABLED";
    private static final String CLEAR_TOKEN_ACTION = "com.ua.telrovik.util.service.action.CLEAR_TOKEN";

    @Inject RecordAuthenticationManager authManager;
    @Inject SharedPreferencesUtils prefUtils;
    @Inject UacfIdentitySdk uacfIdentitySdk;

    /**
     * Checks the status of Facebook on identity.
     * @param context App's context
     */
    public static void checkFacebookEnabled(Context context) {
        Intent intent = new Intent(context, FacebookSdkService.class);
        intent.setAction(CHECK_FB_ENABLED_ACTION);
        context.startService(intent);
    }

    /**
     * Removes the Facebook social link on identity.
     * @param context App's Context
     */
    public static void clearFacebookToken(Context context) {
        Intent intent = new Intent(context, FacebookSdkService.class);
        intent.setAction(CLEAR_TOKEN_ACTION);
        context.startService(intent);
    }

    /***
     * Constructor necessary for starting intent service.
     */
    public FacebookSdkService() {
        super("FacebookSdkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (CHECK_FB_ENABLED_ACTION.equals(action)) {
                updatePostToFacebookPref();
            } else if (CLEAR_TOKEN_ACTION.equals(action)) {
                removeFacebookSocialLink();
            } else {
                UaLog.warn("Encountered an unknown intent action in FacebookSdkService");
            }
        }
    }

    /**
     * Turns on posting to Facebook if the current user has a Facebook social link on Identity
     * and no Facebook access token is present.
     */
    private void updatePostToFacebookPref() {
        // Nothing happens when the user is not authenticated or a Facebook access token already
        // exists. In both cases the preference keeps its value.
        if(authManager.isAuthenticated() && AccessToken.getCurrentAccessToken() == null) {
            try {
                //Search the users with the current account's email address for the current user and see
                //if they have a Facebook social link
                Iterable<UacfUser> users = uacfIdentitySdk.findUserByEmailAddress(uacfIdentitySdk.getCurrentUserAccount().getEmailAddress());
                UacfUser currentUser = null;
                //Search for the correct user...
                for(UacfUser user : users) {
                    // Several users can share an email address, so the match is on the current
                    // account's user id.
                    if(user.getUserId().equals(uacfIdentitySdk.getCurrentUserAccount().getUacfUserId())) {
                        currentUser = user;
                        break;
                    }
                }
                //If the user has a linked Facebook account, turn on the share to Facebook.
                if(currentUser != null) {
                    for(UacfSocialMediaLink link : currentUser.getSocialMediaLinks()) {
                        if(link.getProvider() == UacfSocialNetworkProvider.FACEBOOK) {
                            prefUtils.setPostToFacebook(true);
                            break;
                        }
                    }
                }
            } catch (UacfApiException e) {
                UaLog.error("Error checking for social media links", e);
            }
        }
    }

    /**
     * Unlinks Facebook for this app's Facebook app id. Failures are only logged, and callers get
     * no result back.
     */
    private void removeFacebookSocialLink() {
        try {
            uacfIdentitySdk.removeSocialLink(UacfSocialNetworkProvider.FACEBOOK, getApplicationContext().getString(R.string.facebookAppId));
        } catch (UacfApiException e) {
            UaLog.error("Error clearing social tokens", e);
        }
    }

}
