package com.ua.zenvenix.premium;

import android.content.Context;

import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.UaProvider;
import com.ua.zenvenix.premium.authentication.AuthenticationManager;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;

/**
 * The Ua of the premium provider: login with a password or a Facebook token, sign-up, terms of
 * service. Without a provider, build() makes a UaProviderPremiumImpl.
 */
public class Ua extends com.ua.zenvenix.Ua {

    protected Ua(UaProvider provider) {
        super(provider);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    protected UaProviderPremium getPremiumProvider() {
        return (UaProviderPremium) provider;
    }

    @Override
    public AuthenticationManager getAuthenticationManager() {
        return getPremiumProvider().getAuthenticationManager();
    }

    @Override
    public UserManager getUserManager() {
        return getPremiumProvider().getUserManager();
    }

    public TosManager getTosManager() {
        return getPremiumProvider().getTosManager();
    }

    public UserTosAcceptanceManager getUserTosAcceptanceManager() {
        return getPremiumProvider().getUserTosAcceptanceManager();
    }

    public void login(CharSequence username, CharSequence password) throws UaException {
        getAuthenticationManager().login(username, password);
    }

    public Request login(CharSequence username, CharSequence password, LoginCallback callback) {
        return getAuthenticationManager().login(username, password, callback);
    }

    public void loginWithFacebook(String facebookAccessToken) throws UaException {
        getAuthenticationManager().loginWithFacebook(facebookAccessToken);
    }

    public Request loginWithFacebook(String facebookAccessToken, LoginCallback callback) {
        return getAuthenticationManager().loginWithFacebook(facebookAccessToken, callback);
    }

    public static class Builder extends com.ua.zenvenix.Ua.Builder {

        @Override
        public Builder setClientId(String clientId) {
            super.setClientId(clientId);
            return this;
        }

        @Override
        public Builder setClientSecret(String clientSecret) {
            super.setClientSecret(clientSecret);
            return this;
        }

        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }

        @Override
        public Builder setDebug(boolean debug) {
            super.setDebug(debug);
            return this;
        }

        @Override
        public Builder setProvider(UaProvider provider) {
            super.setProvider(provider);
            return this;
        }

        @Override
        protected UaProvider getOrCreateProvider() {
            return provider != null ? provider : new UaProviderPremiumImpl(clientId, clientSecret, context, debug);
        }

        @Override
        public Ua build() {
            return new Ua(getOrCreateProvider());
        }
    }
}
