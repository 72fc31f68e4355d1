package com.ua.zenvenix.authentication;

import android.content.SharedPreferences;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.Precondition;

import java.util.concurrent.ExecutorService;

/**
 * Keeps the user's credentials in memory and in the mmdk_oauth2_* preferences, renews the access
 * token with the refresh token a minute before it expires, and fetches the client's token when a
 * call is signed as the client.
 */
public class AuthenticationManagerImpl implements AuthenticationManager {

    static final String PREF_ACCESS_TOKEN = "mmdk_oauth2_access_token";
    static final String PREF_REFRESH_TOKEN = "mmdk_oauth2_refresh_token";
    static final String PREF_REFRESH_TIME = "mmdk_oauth2_refresh_time";

    private static final long EXPIRY_MARGIN_MS = 60 * 1000L;

    protected AuthenticationService authService;
    protected ExecutorService executorService;
    protected SharedPreferences sharedPrefs;
    protected OAuth2Credentials oAuth2Credentials;

    private OAuth2Credentials clientCredentials;

    /**
     * Restores the stored credentials, if an access token was saved.
     */
    public void init(AuthenticationService authService, ExecutorService executorService, SharedPreferences sharedPrefs) {
        this.authService = Precondition.isNotNull(authService);
        this.executorService = Precondition.isNotNull(executorService);
        this.sharedPrefs = Precondition.isNotNull(sharedPrefs);
        String accessToken = sharedPrefs.getString(PREF_ACCESS_TOKEN, null);
        if (accessToken != null) {
            oAuth2Credentials = new OAuth2CredentialsImpl();
            oAuth2Credentials.setAccessToken(accessToken);
            oAuth2Credentials.setRefreshToken(sharedPrefs.getString(PREF_REFRESH_TOKEN, null));
            oAuth2Credentials.setExpiresAt(sharedPrefs.getLong(PREF_REFRESH_TIME, 0));
        }
    }

    /**
     * Takes new credentials and stores them; null logs out.
     */
    public synchronized void setOAuth2Credentials(OAuth2Credentials credentials) {
        if (credentials == null) {
            onLogout();
            return;
        }
        this.oAuth2Credentials = credentials;
        SharedPreferences.Editor editor = sharedPrefs.edit()
                .putString(PREF_ACCESS_TOKEN, credentials.getAccessToken())
                .putString(PREF_REFRESH_TOKEN, credentials.getRefreshToken());
        if (credentials.getExpiresAt() != null) {
            editor.putLong(PREF_REFRESH_TIME, credentials.getExpiresAt());
        } else {
            editor.remove(PREF_REFRESH_TIME);
        }
        editor.apply();
    }

    @Override
    public synchronized OAuth2Credentials getOAuth2Credentials() {
        return oAuth2Credentials;
    }

    @Override
    public synchronized boolean isAuthenticated() {
        return oAuth2Credentials != null && oAuth2Credentials.getAccessToken() != null;
    }

    @Override
    public void logout() throws UaException {
        onLogout();
    }

    /**
     * Forgets the user's credentials, here and in the preferences.
     */
    public synchronized void onLogout() {
        oAuth2Credentials = null;
        if (sharedPrefs != null) {
            sharedPrefs.edit().remove(PREF_ACCESS_TOKEN).remove(PREF_REFRESH_TOKEN).remove(PREF_REFRESH_TIME).apply();
        }
    }

    @Override
    public void sign(Connection connection, AuthenticationType type) throws UaException {
        if (type == AuthenticationType.CLIENT || (type == AuthenticationType.USER_OR_CLIENT && !isAuthenticated())) {
            signAsClient(connection);
        } else {
            signAsUser(connection);
        }
    }

    @Override
    public void signAsUser(Connection connection) throws UaException {
        connection.setAuthorizationHeader(getValidUserToken(), true);
    }

    @Override
    public synchronized void signAsClient(Connection connection) throws UaException {
        if (clientCredentials == null || isExpired(clientCredentials)) {
            clientCredentials = authService.authenticateClient();
        }
        connection.setAuthorizationHeader(clientCredentials.getAccessToken(), false);
    }

    /**
     * The user's access token, renewed first when it is about to expire. A refresh that the
     * server refuses logs the user out.
     */
    protected synchronized String getValidUserToken() throws UaException {
        if (!isAuthenticated()) {
            throw new UaException(UaException.Code.NOT_AUTHENTICATED, "No user is logged in.");
        }
        if (isExpired(oAuth2Credentials) && oAuth2Credentials.getRefreshToken() != null) {
            try {
                OAuth2Credentials renewed = authService.refreshToken(oAuth2Credentials.getRefreshToken());
                if (renewed.getUserId() == null) {
                    renewed.setUserId(oAuth2Credentials.getUserId());
                }
                setOAuth2Credentials(renewed);
            } catch (NetworkError e) {
                if (e.getResponseCode() == 400 || e.getResponseCode() == 401) {
                    UaLog.error("The refresh token was refused; logging out.", e);
                    onLogout();
                    throw new UaException(UaException.Code.NOT_AUTHENTICATED, e);
                }
                throw e;
            }
        }
        return oAuth2Credentials.getAccessToken();
    }

    private static boolean isExpired(OAuth2Credentials credentials) {
        Long expiresAt = credentials.getExpiresAt();
        return expiresAt != null && expiresAt > 0 && System.currentTimeMillis() >= expiresAt - EXPIRY_MARGIN_MS;
    }
}
