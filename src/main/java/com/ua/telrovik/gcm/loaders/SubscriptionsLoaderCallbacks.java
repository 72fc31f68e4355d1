package com.ua.telrovik.gcm.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Callbacks for {@link SubscriptionsLoader} to retrieve the list of
 * notification subscriptions
 */
public class SubscriptionsLoaderCallbacks extends BaseLoaderCallbacks {

    public SubscriptionsLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    public void onLoadFinished(Object data) {
        // The cast holds because SubscriptionsLoader.loadData always returns a
        // SubscriptionsLoaderResult.
        deliverResult((SubscriptionsLoaderResult) data);
    }

    protected SubscriptionsLoader newLoader(Bundle args) {
        return new SubscriptionsLoader(context);
    }

    /**
     * Initialize the loader with the given loader manager
     * @param loaderManager LoaderManager
     */
    public void init(LoaderManager loaderManager) {
        // No arguments are passed, and newLoader ignores the bundle.
        super.init(loaderManager, null);
    }

    /**
     * Callback when the subscriptions are loaded
     */
    public void deliverResult(SubscriptionsLoaderResult result) {
        // Results are dropped while no listener is set. The listener must implement
        // SubscriptionsLoadedListener or the cast throws.
        if (listener != null) {
            ((SubscriptionsLoadedListener) listener).onSubscriptionsLoaded(result);
        }
    }

    @Override
    public void onError(Exception e) {
        // A failure reaches the listener as a null result, so listeners must handle null.
        if (listener != null) {
            ((SubscriptionsLoadedListener) listener).onSubscriptionsLoaded(null);
        }
    }

	@Override
	protected BaseLoader createLoader(Bundle args) {
		return newLoader(args); // create Loader normally
	}
}
