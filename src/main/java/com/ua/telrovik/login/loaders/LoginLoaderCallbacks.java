package com.ua.telrovik.login.loaders;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Runs LoginLoader and maps its login status to the matching LoginCallbacks method.
 */
public class LoginLoaderCallbacks extends BaseLoaderCallbacks {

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

    protected LoginLoader createLoader(Bundle args) {
        // Keys must match startLogin exactly, including the lower-case "accesstoken".
        final String username = args.getString("username");
        final String password = args.getString("password");
        final String accessToken = args.getString("accesstoken");
        return new LoginLoader(context, username, password, accessToken);
    }

    public void handleLoginResponse(final LoginResponse response) {
        // Statuses other than these three reach no listener method.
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


    /**
     * Any loader exception is reported to the listener as invalid credentials.
     */
    @Override
    public void deliverError(Exception exception) {
        ((LoginCallbacks) listener).onInvalidCredentials();
    }

    public void startLogin(final LoaderManager fragment,
            final String username, final String password, final String accesstoken) {
        final Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("password", password);
        args.putString("accesstoken", accesstoken);
        super.startLoader(fragment, args);
    }

}
