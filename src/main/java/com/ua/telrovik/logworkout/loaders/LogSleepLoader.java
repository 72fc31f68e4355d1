/*
 * Sends one SleepMetric to the injected Ua SDK's sleep manager when loadData is called, and wraps
 * the returned metric in a LogSleepResult. mUaSdk must be injected before loadData runs. A
 * UaException from the update is not caught here and leaves loadData to the caller.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.logworkout.loaders.result.LogSleepResult;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.sleep.SleepMetric;

import javax.inject.Inject;

public class LogSleepLoader extends BaseLoader {

	private final SleepMetric sleepMetric;

    @Inject Ua mUaSdk;

	public LogSleepLoader(Context context, SleepMetric sleepMetric) {
		super(context);
		this.sleepMetric = sleepMetric;
	}

	/**
	 * Calls SleepManager.updateSleep();
	 * @return LogSleepResult wrapping the updated SleepMetric
	 */
	protected LogSleepResult updateSleep2() throws UaException {
		// The metric given to the constructor is sent unchanged, and the result wraps the metric
		// the manager returns, not the input.
		SleepMetric sleep = mUaSdk.getSleepManager().updateSleep(sleepMetric);
		return new LogSleepResult(sleep);
	}

	/**
	 * Load The specified sleep
	 */
    @Override
	protected Object loadData() throws UaException {
		return updateSleep2();
	}
}
