package com.ua.zenvenix.actigraphy;

/**
 * A day's metrics, each as one or more spans.
 */
public interface ActigraphyMetrics {

    Metric[] getDistance();

    Metric[] getEnergyBurned();

    Metric[] getSteps();

    Metric[] getSleep();

    Metric[] getActiveTime();
}
