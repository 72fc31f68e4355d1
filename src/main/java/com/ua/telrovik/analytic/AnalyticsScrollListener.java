package com.ua.telrovik.analytic;

/**
 * Told when the user has finished scrolling a dial, to report that choice.
 */
public interface AnalyticsScrollListener {

    void onAnalyticsEvent();
}
