package com.ua.zenvenix.sleep;

/**
 * Builds the sleep that the sleep log writes; what it builds is a {@link SleepMetric}.
 */
public interface SleepMetricBuilder extends SleepBuilder {
}
