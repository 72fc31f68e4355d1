/*
 * Premium login and social-account manager. Each blocking method obtains OAuth2 credentials in one
 * of two ways: it authenticates a username and password through the auth service, or it exchanges
 * a Facebook or Twitter token through the internal token credential manager. It then hands the
 * credentials to setOAuth2Credentials. Each callback overload runs its blocking counterpart as a
 * task on the shared executor and reports the outcome through a LoginRequest or SaveRequest. The
 * four-argument init must run first, because it sets the manager, service, executor and
 * preferences that the other methods use, and it also restores any saved credentials.
 */
package com.ua.zenvenix.premium.authentication;

import android.content.SharedPreferences;

import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.Ua;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.authentication.AuthenticationService;
import com.ua.zenvenix.authentication.InternalTokenCredentialManager;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.authentication.OAuth2CredentialsImpl;
import com.ua.zenvenix.concurrent.LoginRequest;
import com.ua.zenvenix.concurrent.SaveRequest;
import com.ua.zenvenix.internal.Precondition;

import java.util.concurrent.ExecutorService;

public class AuthenticationManagerImpl extends com.ua.zenvenix.authentication.AuthenticationManagerImpl implements AuthenticationManager{

    /**
     * Set only by the four-argument init. The Facebook and Twitter methods dereference it, so
     * calling them before init fails with a NullPointerException.
     */
    private InternalTokenCredentialManager internalTokenCredentialManager;

    /**
     * Synchronized on this instance, like loginWithFacebook, so password and Facebook logins run
     * one at a time even when several async login tasks reach here together.
     */
    @Override
    public synchronized void login(final CharSequence username, final CharSequence password) throws UaException {
        UaLog.debug("attempting to login");
        // If authenticateUser throws, setOAuth2Credentials is never reached and the UaException
        // propagates to the caller.
        setOAuth2Credentials(authService.authenticateUser(username, password));
        UaLog.debug("Successfully logged in");
    }

    public void init(InternalTokenCredentialManager internalTokenCredentialManager, AuthenticationService authService, ExecutorService executorService, SharedPreferences sharedPrefs) {
        // Each argument passes Precondition.isNotNull before it is stored, and the fields are
        // assigned in order, so a null later argument leaves the earlier fields already set.
        this.internalTokenCredentialManager = Precondition.isNotNull(internalTokenCredentialManager);
        this.authService = Precondition.isNotNull(authService);
        this.executorService = Precondition.isNotNull(executorService);
        this.sharedPrefs = Precondition.isNotNull(sharedPrefs);

        final String mmdk_oauth2_access_token = "mmdk_oauth2_access_token";
        final String mmdk_oauth2_refresh_token = "mmdk_oauth2_refresh_token";
        final String mmdk_oauth2_refresh_time = "mmdk_oauth2_refresh_time";

        // Credentials are rebuilt only when an access token was saved; with no saved token,
        // oAuth2Credentials is not touched.
        final String accessToken = sharedPrefs.getString(mmdk_oauth2_access_token, null);
        if (accessToken != null) {
            final String refreshToken = sharedPrefs.getString(mmdk_oauth2_refresh_token, null);
            // A missing refresh token stays null and a missing refresh time reads as 0; both
            // values go to the new credentials as they are.
            final long expires_in_s = sharedPrefs.getLong(mmdk_oauth2_refresh_time, 0);

            this.oAuth2Credentials = new OAuth2CredentialsImpl();
            this.oAuth2Credentials.setAccessToken(accessToken);
            this.oAuth2Credentials.setRefreshToken(refreshToken);
            this.oAuth2Credentials.setExpiresAt(expires_in_s);
        }
    }

    /**
     * Call to {@link #init} require an
     * argument of type {@link com.ua.zenvenix.authentication.InternalTokenCredentialManager}.
     */
    @Override
    public void init(AuthenticationService authService, ExecutorService executorService, SharedPreferences sharedPrefs) {
        // Always throws, so the inherited three-argument init cannot leave
        // internalTokenCredentialManager unset.
        throw new UnsupportedOperationException("com.ua.zenvenix.premium.authentication.AuthenticationManagerImpl must be init'ed " +
                "with an instance of InternalTokenCredentialManager.");
    }

    @Override
    public Request login(final CharSequence username, final CharSequence password, Ua.LoginCallback callback) {
        final LoginRequest request = new LoginRequest(callback);
        // The task runs on an executor thread, its Future is attached to the request, and the
        // request returns to the caller without waiting.
        request.setFuture(executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    login(username, password);
                    // A successful login carries no result object, only a null error.
                    request.done(null, null);
                } catch (UaException e) {
                    // Only UaException is caught here; on that failure onLogout runs before the
                    // callback receives the exception.
                    onLogout();
                    UaLog.error("Failed to login.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public synchronized void loginWithFacebook(final String facebookAccessToken) throws UaException {

        // The Facebook token is passed with the FACEBOOK type and a null secret, whereas the
        // Twitter path supplies a secret.
        OAuth2Credentials oAuth2Credentials = internalTokenCredentialManager.createForLogin(InternalTokenCredentialManager.TokenType.FACEBOOK,
                facebookAccessToken, null);

        setOAuth2Credentials(oAuth2Credentials);
    }

    @Override
    public Request loginWithFacebook(final String facebookAccessToken, Ua.LoginCallback callback) {
        final LoginRequest request = new LoginRequest(callback);
        request.setFuture(executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    loginWithFacebook(facebookAccessToken);
                    request.done(null, null);
                } catch (UaException e) {
                    // As with password login, a failed Facebook login calls onLogout before
                    // reporting the error.
                    onLogout();
                    UaLog.error("Failed to facebook login.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public OAuth2Credentials connectWithFacebook(String facebookAccessToken) throws UaException {
        // Uses updateForSync rather than createForLogin; the returned credentials are stored and
        // also returned to the caller. Unlike the login methods, this is not synchronized.
        OAuth2Credentials credentials = internalTokenCredentialManager.updateForSync(InternalTokenCredentialManager.TokenType.FACEBOOK,
                facebookAccessToken, null);
        setOAuth2Credentials(credentials);
        return credentials;
    }

    @Override
    public Request connectWithFacebook(final String facebookAccessToken, SaveCallback<OAuth2Credentials> callback) {
        final SaveRequest<OAuth2Credentials> request = new SaveRequest<OAuth2Credentials>(callback);
        request.setFuture(executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    OAuth2Credentials credentials = connectWithFacebook(facebookAccessToken);
                    request.done(credentials, null);
                } catch(UaException e) {
                    // Unlike the login paths, a failed connect does not call onLogout; it only
                    // logs the exception and passes it to the callback.
                    UaLog.error("Failed to facebook connect.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public OAuth2Credentials connectWithTwitter(String twitterAccessToken, String twitterAccessTokenSecret) throws UaException {
        // Same flow as connectWithFacebook, but with the TWITTER type and the token secret passed
        // through.
        OAuth2Credentials credentials = internalTokenCredentialManager.updateForSync(InternalTokenCredentialManager.TokenType.TWITTER,
                twitterAccessToken, twitterAccessTokenSecret);
        setOAuth2Credentials(credentials);
        return credentials;
    }

    @Override
    public Request connectWithTwitter(final String twitterAccessToken, final String twitterAccessTokenSecret, SaveCallback<OAuth2Credentials> callback) {
        final SaveRequest<OAuth2Credentials> request = new SaveRequest<OAuth2Credentials>(callback);
        request.setFuture(executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    OAuth2Credentials credentials = connectWithTwitter(twitterAccessToken, twitterAccessTokenSecret);
                    // The credentials returned by the blocking call become the saved result that
                    // the callback receives.
                    request.done(credentials, null);
                } catch (UaException e) {
                    UaLog.error("Failed to twitter connect.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }
}
