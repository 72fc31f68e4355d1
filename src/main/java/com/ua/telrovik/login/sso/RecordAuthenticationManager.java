package com.ua.telrovik.login.sso;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;

import io.uacf.core.app.UacfSocialNetworkProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's sign-in: logs in to the web service through the SDK's authentication manager, by
 * email and password or with a Facebook token, and sends password-reset emails.
 */
@Singleton
public class RecordAuthenticationManager {

    private final Ua ua;

    @Inject
    public RecordAuthenticationManager(Ua ua) {
        this.ua = ua;
    }

    public boolean isAuthenticated() {
        return ua.getAuthenticationManager().isAuthenticated();
    }

    public void login(String email, String password) throws UaException {
        ua.getAuthenticationManager().login(email, password);
    }

    public void loginWithEmail(String email, String password) throws UaException {
        login(email, password);
    }

    /**
     * Logs in with the social network's access token. The web service exchanges Facebook tokens
     * only; another network's login fails.
     */
    public void loginWithSocialNetwork(UacfSocialNetworkProvider provider, String appId, String socialAccountId,
                                       String accessToken) throws UaException {
        if (provider != UacfSocialNetworkProvider.FACEBOOK) {
            throw new UaException("No login with " + provider);
        }
        ua.getAuthenticationManager().loginWithFacebook(accessToken);
    }

    /** Sends the reset email; the web service's email links to its own page, not to redirectUrl. */
    public void resetPassword(String email, String redirectUrl) throws UaException {
        ua.getUserManager().resetPassword(email);
    }
}
