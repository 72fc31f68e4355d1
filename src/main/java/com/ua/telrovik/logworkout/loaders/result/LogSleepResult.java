package com.ua.telrovik.logworkout.loaders.result;

import com.ua.zenvenix.sleep.SleepMetric;

/**
 * The sleep that was logged.
 */
public class LogSleepResult {

    private final SleepMetric value;

    public LogSleepResult(SleepMetric value) {
        this.value = value;
    }

    public SleepMetric getSleep() {
        return value;
    }
}
