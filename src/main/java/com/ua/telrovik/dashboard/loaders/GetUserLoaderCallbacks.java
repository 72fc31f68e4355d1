package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.UserResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * The {@link GetUserLoaderCallbacks} class for retrieving a User.
 */
public class GetUserLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * Constructor for {@code GetUserLoaderCallbacks}.
     *
     * @param context Context of this {@code LoaderCallbacks}.
     */
    public GetUserLoaderCallbacks(Context context) {
        super(context);
    }

    /**
     * Factory method to create an instance of the {@link GetUserLoader}.
     *
     * @param args Parameters required for the creation of the required {@link GetUserLoader}.
     * @return {@link GetUserLoader} An instance of {@link GetUserLoader}.
     */
    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createUserLoader(args);
    }

    /**
     * Return the {@link com.ua.telrovik.dashboard.loaders.responses.UserResponse} object from the {@code Loader<Object>}
     * to the UI.
     *
     * @param rawResult Raw result of a Loader load that needs to be parsed into the correct response object.
     */
    @Override
    public void deliverResult(Object rawResult) {
        // rawResult must be a UserResponse. A null result reaches deliverUser, where reading
        // wrapperUser.user throws NullPointerException.
        deliverUser((UserResponse) rawResult);
    }

    /**
     * Factory method to create an instance of the {@link GetUserLoader}.
     *
     * @param args Parameters required for the creation of the required {@link GetUserLoader}.
     * @return {@link GetUserLoader} An new instance of {@link GetUserLoader}.
     */
    protected GetUserLoader createUserLoader(Bundle args) {
        // If the key is absent, userRef is null and GetUserLoader loads the signed-in user.
        EntityRef<User> userRef = args.getParcelable("key_user_ref");
        return new GetUserLoader(context, userRef);
    }

    /**
     * Call the delivery function defined in the {@code Activity}/{@code Fragment} used as the
     * {@link UserLoaderCallback}.
     *
     * @param wrapperUser The User object.
     */
    public void deliverUser(UserResponse wrapperUser) {
        ((UserLoaderCallback)listener).onUserLoaded(wrapperUser.user);
    }

    /**
     * The error handling function defined in the {@code Activity}/{@code Fragment} used as the
     * {@link UserLoaderCallback}.
     */
    @Override
    public void deliverError(Exception exception) {
        ((UserLoaderCallback)listener).onUserError(exception, this);
    }

    /**
     * Convenience method that takes in the required parameters and eventually calls initLoader(...).
     *
     * @param loaderManager The {@link LoaderManager} associated with this instance of a
     * {@link GetUserLoaderCallbacks}.
     */
    public void startLoader(LoaderManager loaderManager) {
        // With no user ref, the signed-in user is loaded and the measurement system preference is
        // written.
        Bundle parameters = new Bundle();
        super.start(loaderManager, parameters);
    }

    /**
     * Convenience method that takes in the required parameters and eventually calls initLoader(...).
     *
     * @param loaderManager The {@link LoaderManager} associated with this instance of a
     * {@link GetUserLoaderCallbacks}.
     * @param userRef {@code EntityRef} of the user from which to fetch the information.
     */
    public void startUserLoader(LoaderManager loaderManager, EntityRef<User> userRef) {
        Bundle parameters = new Bundle();
        // Passing a null userRef here behaves the same as startLoader.
        parameters.putParcelable("key_user_ref", userRef);
        super.start(loaderManager, parameters);
    }
}
