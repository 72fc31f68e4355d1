package com.ua.telrovik.logworkout.activities;

import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.LogWeightLoaderFactory;
import com.ua.telrovik.logworkout.loaders.result.LogWeightResult;
import com.ua.zenvenix.UaLog;

/**
 * Closes the weight screen once the weight is logged; when it could not be saved the screen
 * stays, with a message.
 */
class LogWeightLoaderCallbacksImpl implements LogWeightLoaderFactory {

    private final LogWeightActivity activity;

    LogWeightLoaderCallbacksImpl(LogWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyResult(LogWeightResult result) {
        if (result.getBodyMass() == null) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(Exception exception, BaseLoaderCallbacks loaderCallbacks) {
        UaLog.error("Unable to log weight", exception);
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
