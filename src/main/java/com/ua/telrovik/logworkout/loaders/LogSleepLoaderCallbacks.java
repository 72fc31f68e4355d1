/*
 * Connects a LoaderManager request to a LogSleepLoader. loadSleep packs the SleepMetric into a
 * Bundle under "sleep_metric", and onCreateLoader reads it back to build the loader. deliverResult
 * and onError forward outcomes to mListener, which must be a LogSleepLoaderCallbacksImpl or the
 * casts throw ClassCastException.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.result.LogSleepResult;
import com.ua.zenvenix.sleep.SleepMetric;

/**
 * This class is used to manage the loader that handles logging sleeps
 */
public class LogSleepLoaderCallbacks extends BaseLoaderCallbacks {

	public LogSleepLoaderCallbacks(Context context) {
		super(context);
	}

    protected LogSleepLoader createLoader(Bundle args) {
        // The key must match the one loadSleep writes. If it is absent, getParcelable yields null
        // and the loader is built with a null metric.
        SleepMetric sleepMetric = (SleepMetric) args.getParcelable("sleep_metric");
        return new LogSleepLoader(mContext, sleepMetric);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return createLoader(args);
    }

	@Override
	public void deliverResult(Object data) {
		// The cast assumes data is what LogSleepLoader.loadData returned.
		LogSleepResult result = (LogSleepResult)data;
		notifyResult(result);
	}

	public void notifyResult(LogSleepResult result) {
		((LogSleepLoaderCallbacksImpl)mListener).notifyResult(result);
	}

	@Override
	public void onError(Exception e) {
		((LogSleepLoaderCallbacksImpl)mListener).onError(e, this);
	}

	public void loadSleep(LoaderManager loaderManager, SleepMetric sleep) {
		Bundle args = new Bundle();
		args.putParcelable("sleep_metric", sleep);
		startLoader(loaderManager, args);
	}
}
