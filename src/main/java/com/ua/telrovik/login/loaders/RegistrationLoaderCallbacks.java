/*
 * Starts the registration loader with a username and password packed into a Bundle. It forwards
 * the result or error to a listener that must implement RegistrationCallbacks.
 */
package com.ua.telrovik.login.loaders;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.user.User;

public class RegistrationLoaderCallbacks extends BaseLoaderCallbacks {

    @Override
    public void deliverResult(Object data) {
        // The data is cast to User and passed on, null included.
        onUserRegistered((User) data);
    }


    @Override
    protected BaseLoader createBaseLoader(Bundle args) {
        return createLoader(args);
    }


    public RegistrationLoaderCallbacks(ContextWrapper context) {
        super(context);
    }

    /**
     * Reads the keys written by startRegistration; an absent key gives a null credential.
     */
    protected RegistrationLoader createLoader(Bundle args) {
        final String username = args.getString("username");
        final String password = args.getString("password");
        return new RegistrationLoader(context, username, password);
    }

    public void onUserRegistered(final User user) {
        ((RegistrationCallbacks) listener).onUserRegistered(user);
    }

    /**
     * Every error reaches the listener as onRegistrationError, and the exception itself is not
     * passed on.
     */
    @Override
    public void deliverError(Exception exception) {
        ((RegistrationCallbacks) listener).onRegistrationError();
    }

    public void startRegistration(final LoaderManager fragment,
            final String username, final String password) {
        final Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("password", password);
        super.startLoader(fragment, args);
    }

}
