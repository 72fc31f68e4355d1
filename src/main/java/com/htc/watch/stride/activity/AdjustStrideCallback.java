package com.htc.watch.stride.activity;

/**
 * What a calibration fragment asks of the screen: to open the page that explains calibration.
 */
public interface AdjustStrideCallback {

    void openLearnMore();
}
