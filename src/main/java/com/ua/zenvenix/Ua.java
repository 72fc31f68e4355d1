package com.ua.zenvenix;

import android.content.Context;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.concurrent.LogoutRequest;
import com.ua.zenvenix.internal.UaProvider;
import com.ua.zenvenix.internal.UaProviderImpl;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

/**
 * The SDK's entry point for one client: built with the client's id and secret and a context, it
 * hands out the managers of its provider. A Ua built without a provider gets the default one.
 */
public class Ua {

    /**
     * Reports the end of a login; the exception is null on success.
     */
    public interface LoginCallback {
        void onLogin(User user, UaException exception);
    }

    /**
     * Reports the end of a logout; the exception is null on success.
     */
    public interface LogoutCallback {
        void onLogout(UaException exception);
    }

    protected final UaProvider provider;

    protected Ua(UaProvider provider) {
        this.provider = provider;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public UaProvider getProvider() {
        return provider;
    }

    public AuthenticationManager getAuthenticationManager() {
        return provider.getAuthenticationManager();
    }

    public UserManager getUserManager() {
        return provider.getUserManager();
    }

    public UserProfilePhotoManager getUserProfilePhotoManager() {
        return provider.getUserProfilePhotoManager();
    }

    public boolean isAuthenticated() {
        return getAuthenticationManager().isAuthenticated();
    }

    public OAuth2Credentials getOAuth2Token() {
        return getAuthenticationManager().getOAuth2Credentials();
    }

    /**
     * Whether the id is the signed-in user's.
     */
    public boolean isCurrentUserId(String userId) {
        if (userId == null || !isAuthenticated()) {
            return false;
        }
        EntityRef<User> ref = getUserManager().getCurrentUserRef();
        return ref != null && userId.equals(ref.getId());
    }

    /**
     * Forgets the user's credentials and everything cached for them.
     */
    public void logout() throws UaException {
        getAuthenticationManager().logout();
        getUserManager().onLogout();
    }

    public Request logout(LogoutCallback callback) {
        final LogoutRequest request = new LogoutRequest(callback);
        request.setFuture(provider.getExecutionService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logout();
                    request.done(null, null);
                } catch (UaException e) {
                    UaLog.error("Failed to logout.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    /**
     * Collects what a Ua needs. Without a provider, build() makes the default one.
     */
    public static class Builder {
        protected String clientId;
        protected String clientSecret;
        protected Context context;
        protected boolean debug;
        protected UaProvider provider;

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setProvider(UaProvider provider) {
            this.provider = provider;
            return this;
        }

        protected UaProvider getOrCreateProvider() {
            return provider != null ? provider : new UaProviderImpl(clientId, clientSecret, context, debug);
        }

        public Ua build() {
            return new Ua(getOrCreateProvider());
        }
    }
}
