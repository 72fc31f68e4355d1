/*
 * Starts the login loader and routes its outcome to whichever listener the base class holds.
 * startLogin records the social provider and packs the credentials into a Bundle, and
 * createBaseLoader rebuilds a LoginLoader from that Bundle plus the stored provider. Results are
 * dispatched by LoginStatus either to a Listener, which also receives the provider, or otherwise
 * to a LoginCallbacks listener.
 */
package com.ua.telrovik.login.loaders;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import io.uacf.core.app.UacfSocialNetworkProvider;

public class LoginLoaderCallbacks extends BaseLoaderCallbacks {

    /** What the sign-in screens hear; the login tour's screen uses LoginCallbacks instead. */
    public interface Listener {
        void onLoginSuccess(UacfSocialNetworkProvider provider);

        void onLoginIncorrect();

        void onSocialLoginIncorrect(UacfSocialNetworkProvider provider);

        void onNetworkError();

        void onCreateAccount();
    }

    /** The social network of the login under way, null for email and password. */
    private UacfSocialNetworkProvider provider;

    /**
     * The loader's data is cast to LoginResponse, so any other data type throws
     * ClassCastException.
     */
    @Override
    public void deliverResult(Object data) {
        handleLoginResponse((LoginResponse) data);
    }

    @Override
    protected BaseLoader createBaseLoader(Bundle args) {
        return createLoader(args);
    }

    public LoginLoaderCallbacks(ContextWrapper context) {
        super(context);
    }

    /**
     * The provider comes from the field, not the Bundle, so startLogin must set it before the
     * loader is created.
     */
    protected LoginLoader createLoader(Bundle args) {
        final String username = args.getString("username");
        final String password = args.getString("password");
        final String accessToken = args.getString("accesstoken");
        return new LoginLoader(context, username, password, accessToken, provider);
    }

    public void handleLoginResponse(final LoginResponse response) {
        if (listener instanceof Listener) {
            handleLoginResponse((Listener) listener, response.getStatus());
            return;
        }
        // LoginCallbacks has no network-error case, so NETWORK_ERROR and any other unlisted status
        // call nothing on this path.
        switch(response.getStatus()) {
        case CORRECT:
            ((LoginCallbacks) listener).onLoginSuccess();
            break;
        case INCORRECT_CREDS:
            ((LoginCallbacks) listener).onInvalidCredentials();
            break;
        case INVALID_FACEBOOK_CREDS:
            ((LoginCallbacks) listener).onInvalidFacebookCredentials();
            break;
        }
    }


    @Override
    public void deliverError(Exception exception) {
        // Any loader exception is reported as bad credentials to either listener type.
        if (listener instanceof Listener) {
            ((Listener) listener).onLoginIncorrect();
        } else {
            ((LoginCallbacks) listener).onInvalidCredentials();
        }
    }

    /**
     * The stored provider lets a social login's success or failure name its network; it is null
     * for password logins.
     */
    private void handleLoginResponse(Listener listener, LoginStatus status) {
        switch (status) {
        case CORRECT:
            listener.onLoginSuccess(provider);
            break;
        case INCORRECT_CREDS:
            listener.onLoginIncorrect();
            break;
        case INVALID_FACEBOOK_CREDS:
            listener.onSocialLoginIncorrect(provider);
            break;
        case NETWORK_ERROR:
            listener.onNetworkError();
            break;
        }
    }

    public void startLogin(final LoaderManager loaderManager, final String username, final String password,
            final String accesstoken, final UacfSocialNetworkProvider provider) {
        this.provider = provider;
        startLoginLoader(loaderManager, username, password, accesstoken);
    }

    public void startLogin(final LoaderManager fragment,
            final String username, final String password, final String accesstoken) {
        // Clearing the provider keeps an earlier social login from leaking into this password
        // login's callbacks.
        this.provider = null;
        startLoginLoader(fragment, username, password, accesstoken);
    }

    /**
     * Keys must match createLoader, including the lowercase "accesstoken". Null values are stored
     * as they are and reach LoginLoader as null.
     */
    private void startLoginLoader(final LoaderManager fragment,
            final String username, final String password, final String accesstoken) {
        final Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("password", password);
        args.putString("accesstoken", accesstoken);
        super.startLoader(fragment, args);
    }

}
