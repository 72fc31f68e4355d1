package com.ua.telrovik.logworkout.activities;

import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacksImpl;
import com.ua.telrovik.logworkout.loaders.result.LogSleepResult;
import com.ua.zenvenix.UaLog;

/**
 * Closes the sleep screen once the sleep is logged; on an error it stays, with a message.
 */
class LogSleepLoader2 implements LogSleepLoaderCallbacksImpl {

    private final LogSleepActivity activity;

    LogSleepLoader2(LogSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyResult(LogSleepResult result) {
        activity.finish();
    }

    @Override
    public void onError(Exception exception, BaseLoaderCallbacks loaderCallbacks) {
        UaLog.error("Unable to log sleep", exception);
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
