package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.page.follow.PageFollow;

/**
 * The {@code LoaderCallbacks} class for retrieving a list of {@code User} that follow a Page.
 */
public class GetPageFollowUsersLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * Constructor for {@code GetPageFollowUsersLoaderCallbacks}.
     *
     * @param context Context of this {@code LoaderCallbacks}.
     */
    public GetPageFollowUsersLoaderCallbacks(Context context) {
        super(context);
    }

    /**
     * Factory method to create an instance of the {@link GetUsersLoader}.
     *
     * @param args Parameters required for the creation of the required {@link GetUsersLoader}.
     * @return {@link GetUsersLoader} An instance of {@link GetUsersLoader}.
     */
    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createUsersLoader(args);
    }

    /**
     * Return the {@link com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse} object from the {@code Loader<Object>}
     * to the UI.
     *
     * @param rawResult Raw result of a Loader load that needs to be parsed into the correct response object.
     */
    @Override
    public void deliverResult(Object rawResult) {
        // rawResult must be a FollowersPagesResponse or null; any other type makes the cast throw
        // ClassCastException.
        deliverUsers((FollowersPagesResponse) rawResult);
    }

    /**
     * Factory method to create an instance of the {@link GetUsersLoader}.
     *
     * @param args Parameters required for the creation of the required {@link GetUsersLoader}.
     * @return {@link GetUsersLoader} An new instance of {@link GetUsersLoader}.
     */
    protected GetUsersLoader createUsersLoader(Bundle args) {
        // The key must match the one startLoader writes. If it is absent, followRef is null and
        // the loader is still built with it. args itself must not be null.
        EntityListRef<PageFollow> followRef = args.getParcelable("key_page_follow_ref");
        return new GetUsersLoader(context, followRef);
    }

    /**
     * Call the delivery function defined in the {@code Activity}/{@code Fragment} used as the
     * {@link FollowersListener}.
     *
     * @param response {@link com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse} loaded parcelable object as fetched from
     * {@link GetUsersLoader}.  Can be null.
     */
    public void deliverUsers(FollowersPagesResponse response) {
        ((FollowersListener)listener).onFollowersLoaded(response);
    }

    /**
     * The listener must implement FollowersListener for this cast and the one in deliverUsers to
     * succeed.
     */
    @Override
    public void deliverError(Exception exception) {
        ((FollowersListener)listener).onFollowersError(exception, this);
    }

    /**
     * Convenience method that takes in the required paramters and eventually calls initLoader(...).
     *
     * @param loaderManager The {@link LoaderManager} associated with this instance of a {@link GetPageFollowUsersLoaderCallbacks}.
     * @param followRef The {@link EntityListRef} of the PageFollow object in question.
     */
    public void startLoader(LoaderManager loaderManager, EntityListRef<PageFollow> followRef) {
        Bundle parameters = new Bundle();
        // Stored under the same key that createUsersLoader reads back when the loader is created.
        parameters.putParcelable("key_page_follow_ref", followRef);
        super.start(loaderManager, parameters);
    }
}
