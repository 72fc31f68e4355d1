/*
 * Starts a LogWeightLoader through a LoaderManager and routes its outcome. loadWeight stores the
 * weight under "key_weight" in a Bundle, and onCreateLoader reads it back to build the loader.
 * deliverResult and onError forward to mListener, which is cast to LogWeightLoaderFactory.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.result.LogWeightResult;

/**
 * This class is used to manage the loader that handles logging weights
 */
public class LogWeightLoaderCallbacks extends BaseLoaderCallbacks {

	public LogWeightLoaderCallbacks(Context context) {
		super(context);
	}

    protected LogWeightLoader createLoader(Bundle args) {
        // The key must match the one loadWeight writes. A missing key yields 0.0, so the loader
        // would log a weight of zero.
        double weight = args.getDouble("key_weight", 0.0);
        return new LogWeightLoader(mContext, weight);
    }

    @Override
    protected BaseLoader onCreateLoader(Bundle args) {
        return createLoader(args);
    }

	@Override
	public void deliverResult(Object data) {
		// The cast assumes data is what LogWeightLoader.loadData returned, and the body mass
		// inside it may be null.
		LogWeightResult result = (LogWeightResult)data;
		notifyResult(result);
	}

	public void notifyResult(LogWeightResult result) {
		((LogWeightLoaderFactory)mListener).notifyResult(result);
	}

	@Override
	public void onError(Exception e) {
		((LogWeightLoaderFactory)mListener).onError(e, this);
	}

	public void loadWeight(LoaderManager loaderManager, double weight) {
		Bundle args = new Bundle();
		args.putDouble("key_weight", weight);
		startLoader(loaderManager, args);
	}
}
