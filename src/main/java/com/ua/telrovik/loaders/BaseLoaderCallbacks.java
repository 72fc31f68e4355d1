package com.ua.telrovik.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Runs one BaseLoader through a LoaderManager and hands its LoadResult on: the data to
 * deliverResult, a failure to deliverError. The loader id is this object's hashCode, so two
 * callbacks objects never share a loader.
 *
 * The subclasses come from several generations and name their hooks differently. Each name
 * falls through to the next one, so a subclass overrides whichever it knows: createLoader,
 * onCreateLoader, getLoader, createBaseLoader, buildLoader, instantiateLoader build the loader;
 * deliverResult, onLoadFinished, onSuccess, onResult take the data; deliverError, onError,
 * onLoadError, onFailure, onException take the failure.
 */
public abstract class BaseLoaderCallbacks<LOADER extends BaseLoader, RESULT, LISTENER>
        implements LoaderManager.LoaderCallbacks<LoadResult<RESULT>> {

    protected final Context context;
    protected final Context mContext;

    protected LISTENER listener;
    protected LISTENER mListener;
    protected LISTENER callback;
    protected LISTENER mCallback;

    private Bundle lastArgs;
    private boolean loading;

    public BaseLoaderCallbacks(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public void setListener(LISTENER listener) {
        this.listener = listener;
        this.mListener = listener;
        this.callback = listener;
        this.mCallback = listener;
    }

    public void setCallback(LISTENER callback) {
        setListener(callback);
    }

    public void setCallbacks(LISTENER callbacks) {
        setListener(callbacks);
    }

    public int getLoaderId() {
        return hashCode();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Starts a fresh load with these arguments; a load already running under this id is replaced.
     */
    public void startLoader(LoaderManager manager, Bundle args) {
        lastArgs = args;
        loading = true;
        manager.restartLoader(getLoaderId(), args, this);
    }

    /**
     * Reconnects to the load still running under this id; else starts a fresh load with these
     * arguments (a finished load's result is not handed back again).
     */
    public void initLoader(LoaderManager manager, Bundle args) {
        boolean running = loading;
        lastArgs = args;
        loading = true;
        if (running) {
            manager.initLoader(getLoaderId(), args, this);
        } else {
            manager.restartLoader(getLoaderId(), args, this);
        }
    }

    public void init(LoaderManager manager, Bundle args) {
        initLoader(manager, args);
    }

    public void start(LoaderManager manager, Bundle args) {
        startLoader(manager, args);
    }

    public void startLoading(LoaderManager manager, Bundle args) {
        startLoader(manager, args);
    }

    public void load(LoaderManager manager) {
        startLoader(manager, new Bundle());
    }

    public void load(LoaderManager manager, Bundle args) {
        startLoader(manager, args);
    }

    /**
     * Runs the last load again with the arguments it was started with.
     */
    public void restartLoader(LoaderManager manager) {
        startLoader(manager, lastArgs == null ? new Bundle() : lastArgs);
    }

    public void retry(LoaderManager manager) {
        restartLoader(manager);
    }

    public void stopLoader(LoaderManager manager) {
        destroyLoader(manager);
    }

    public void destroyLoader(LoaderManager manager) {
        loading = false;
        manager.destroyLoader(getLoaderId());
    }

    public void destroy(LoaderManager manager) {
        destroyLoader(manager);
    }

    // Building the loader.

    protected LOADER createLoader(Bundle args) {
        return onCreateLoader(args);
    }

    protected LOADER onCreateLoader(Bundle args) {
        return getLoader(args);
    }

    protected LOADER getLoader(Bundle args) {
        return createBaseLoader(args);
    }

    protected LOADER createBaseLoader(Bundle args) {
        return buildLoader(args);
    }

    protected LOADER buildLoader(Bundle args) {
        return instantiateLoader(args);
    }

    protected LOADER instantiateLoader(Bundle args) {
        throw new IllegalStateException(getClass().getName() + " builds no loader");
    }

    // Delivering the data.

    public void deliverResult(RESULT result) {
        onLoadFinished(result);
    }

    public void onLoadFinished(RESULT result) {
        onSuccess(result);
    }

    public void onSuccess(RESULT result) {
        onResult(result);
    }

    public void onResult(RESULT result) {
    }

    // Delivering the failure.

    public void deliverError(Exception exception) {
        onError(exception);
    }

    public void onError(Exception exception) {
        onLoadError(exception);
    }

    public void onLoadError(Exception exception) {
        onFailure(exception);
    }

    public void onFailure(Exception exception) {
        onException(exception);
    }

    public void onException(Exception exception) {
    }

    // LoaderManager.LoaderCallbacks

    @Override
    @SuppressWarnings("unchecked")
    public Loader<LoadResult<RESULT>> onCreateLoader(int id, Bundle args) {
        return (Loader<LoadResult<RESULT>>) createLoader(args);
    }

    @Override
    public void onLoadFinished(Loader<LoadResult<RESULT>> loader, LoadResult<RESULT> result) {
        loading = false;
        if (result == null) {
            return;
        }
        if (result.exception != null) {
            deliverError(result.exception);
        } else {
            deliverResult(result.data);
        }
    }

    @Override
    public void onLoaderReset(Loader<LoadResult<RESULT>> loader) {
    }
}
