package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Starts a GetNagDataLoader and hands its NagDataResponse or its error to a listener. The listener
 * must implement NagDataListener, or the casts in the delivery methods throw ClassCastException.
 */
public class GetNagDataLoaderCallbacks extends BaseLoaderCallbacks {

    /**
     * Constructor for {@code GetNagDataLoaderCallbacks}.
     *
     * @param context Context of this {@code LoaderCallbacks} object.
     */
    public GetNagDataLoaderCallbacks(Context context) {
        super(context);
    }

    /**
     * Factory method that returns an instance of a {@link GetNagDataLoader}.
     * <p/>
     * Override this method if a subclass needs to modify or add parameters from the passed in {@code args}.
     *
     * @param args Parameters passed in from the last call of {@code initLoader(...)}.
     * @return {@link BaseLoader} - An instance of {@code GetNagDataLoader}.
     */
    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createNagDataLoader(args);
    }

    @Override
    public void deliverResult(Object rawResult) {
        // rawResult must be a NagDataResponse or null; any other type makes this cast throw
        // ClassCastException.
        deliverNagData((NagDataResponse) rawResult);
    }

    /**
     * Factory method to create a {@link GetNagDataLoader} instance.
     *
     * @param args Parameters required for the creation of the required {@code GetNagDataLoader} instance.
     * @return {@link GetNagDataLoader} - An new instance of {@code GetNagDataLoader}.
     */
    protected GetNagDataLoader createNagDataLoader(Bundle args) {
        // args is not read, so every loader built here has the same inputs.
        return new GetNagDataLoader(context);
    }

    /**
     * Call the delivery function defined in the {@code Activity}/{@code Fragment} used as the
     * {@link NagDataListener}.
     *
     * @param response Loaded parcelable object as fetched from {@code GetNagDataLoader}. Can be null.
     */
    public void deliverNagData(NagDataResponse response) {
        ((NagDataListener)listener).onNagDataLoaded(response); // NPE Warning when super.listener is null.
    }

    /**
     * The listener must implement NagDataListener; otherwise this cast throws ClassCastException.
     */
    @Override
    public void deliverError(Exception exception) {
        ((NagDataListener)listener).onNagDataError(exception, this); // NPE Warning when super.listener is null.
    }

    public void startLoader(LoaderManager loaderManager) {
        // An empty Bundle is enough because the loader takes no parameters.
        Bundle parameters = new Bundle();
        super.start(loaderManager, parameters);
    }

    /**
     * Asks for no data: the listener is told there is none, and shows the shop nag.
     */
    public void showUaShopNag() {
        ((NagDataListener) listener).onNagDataEmpty();
    }
}
