/*
 * Base for loader callbacks that fetch a UserProfileResponse for one entity ref. startLoader puts
 * the ref into a bundle, and createLoader takes it back out and leaves building the real loader to
 * the subclass's createLoaderForRef. Errors are passed to the listener together with these
 * callbacks.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.UserProfileResponse;
import com.ua.telrovik.dashboard.model.BaseProfileItem;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;

public abstract class BaseProfileLoaderCallbacks<PROFILE_ITEM extends BaseProfileItem, ENTITY, LOADER extends BaseLoader<UserProfileResponse>>
        extends BaseLoaderCallbacks<LOADER, UserProfileResponse, ProfileLoaderListener<PROFILE_ITEM>> {

    public BaseProfileLoaderCallbacks(Context context) {
        super(context);
    }

    public void startLoader(LoaderManager loaderManager, EntityRef<ENTITY> userRef) {
        Bundle args = new Bundle();
        args.putParcelable("key_ref", userRef); // Used in createLoader(Bundle args)
        super.startLoader(loaderManager, args);
    }

    @Override
    protected LOADER createLoader(Bundle arguments) {
        // If the bundle has no "key_ref" entry, the ref is null and that null is passed to
        // createLoaderForRef.
        EntityRef<ENTITY> userRef = arguments.getParcelable("key_ref");

        return createLoaderForRef(userRef);
    }

    protected abstract LOADER createLoaderForRef(final EntityRef<ENTITY> userRef);

    @Override
    public void deliverError(Exception e) {
        listener.onError(e, this);
    }
}
