/*
 * Creates a GoogleFitDataLoader and forwards its FitnessData, or an error together with this
 * callbacks object, to a listener that must implement FitDataListener.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.settings.models.FitnessData;

public class GoogleFitDataCallbacks extends BaseLoaderCallbacks {

    public GoogleFitDataCallbacks(Context context) {
        super(context);
    }

    @Override
    protected GoogleFitDataLoader createLoader(Bundle arguments) {
        return new GoogleFitDataLoader(context);
    }

    @Override
    public void onLoadFinished(Object data) {
        // The cast throws ClassCastException if the loader returns anything other than a
        // FitnessData.
        deliverFitData((FitnessData) data);
    }

    public void deliverFitData(FitnessData fitnessData){
        ((FitDataListener) listener).onLoaded(fitnessData);
    }

    public void initLoader(LoaderManager loaderManager) {
        // A null Bundle is passed; createLoader never reads its arguments, so nothing depends on
        // it.
        super.initLoader(loaderManager, null);
    }

    @Override
    public void onError(Exception e) {
        ((FitDataListener) listener).onError(e, this);
    }
}
