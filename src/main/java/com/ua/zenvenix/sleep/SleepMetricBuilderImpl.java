package com.ua.zenvenix.sleep;

/**
 * Builds the sleep log's sleeps.
 */
public class SleepMetricBuilderImpl extends SleepBuilderImpl implements SleepMetricBuilder {
}
