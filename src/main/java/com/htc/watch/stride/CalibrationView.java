package com.htc.watch.stride;

/**
 * The stride calibration screen as its fragments see it: each fragment sets the screen's title.
 */
public interface CalibrationView {

    void setTitleText(String title);
}
