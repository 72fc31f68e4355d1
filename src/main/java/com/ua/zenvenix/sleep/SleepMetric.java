package com.ua.zenvenix.sleep;

/**
 * A sleep as the sleep log writes it.
 */
public interface SleepMetric extends Sleep {
}
