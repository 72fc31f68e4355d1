/*
 * Registered through Petra.setStepListener; reports a day's step count keyed by its LocalDate.
 */
package com.ua.zenvenix.healthbox.device.integration;

import com.ua.zenvenix.LocalDate;

public interface StepListener {
    void onStepCountUpdated(LocalDate date, int stepCount);
}
