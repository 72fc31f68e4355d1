package com.ua.telrovik.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/**
 * Subclasses supply loadData(), or fetch() under its other name; a failed load is returned as a LoadResult holding the exception
 * instead of being thrown.
 */
public abstract class BaseLoader<D> extends android.support.v4.content.AsyncTaskLoader<LoadResult<D>> {

    @Inject
    EventBus mEventBus;

    protected LoadResult<D> loadResult;

    public BaseLoader(Context context) {
        super(context);
        // Injection runs in the constructor, so mEventBus is set before any load can start.
        BaseApplication.inject2(this);
    }

    @Override
    protected void onStartLoading() {
        // start a load while no result has been loaded yet
        if (loadResult == null) {
            forceLoad();
        } else {
            deliverResult(loadResult);
        }
    }

    @Override
    public LoadResult<D> loadInBackground() {

        try {
            final D model = loadData();
            // Only a successful load is stored in loadResult. A failed one leaves the field as it
            // was, so after a failure with no earlier success it stays null.
            loadResult = new LoadResult<D>(model);
            return loadResult;
        } catch (UaException exception) {
            UaLog.error("Unable to load error!", exception);
            UaLog.report("Loader error: %s, %s", getClass().getSimpleName(), exception.toString());
            return new LoadResult<D>(exception);
        } catch (Exception exception) {
            UaLog.error("Unable to load error!", exception);
            UaLog.report("Loader generic error: %s, %s", getClass().getSimpleName(), exception.toString());
            return new LoadResult<D>(exception);
        }
    }

    /**
     * Loads data for the loader.
     *
     * @return the loaded data.
     */
    protected D loadData() throws UaException {
        return fetch();
    }

    /**
     * The name that some loaders give loadData.
     */
    protected D fetch() throws UaException {
        throw new UnsupportedOperationException(getClass().getName() + " loads nothing");
    }
}
