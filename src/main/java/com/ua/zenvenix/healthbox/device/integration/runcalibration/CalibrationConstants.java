package com.ua.zenvenix.healthbox.device.integration.runcalibration;

/**
 * RunCalibrationHelperImpl declares its own copies of the min and max, so changing one set leaves
 * the other unchanged.
 */
public interface CalibrationConstants {

    /**
     * The default calibration. The default value is {@value #DEFAULT_CALIBRATION}.
     */
    public final static float DEFAULT_CALIBRATION = 1.0f;

    /**
     * The minimum calibration value. The min value is {@value #MIN_CALIBRATION_VALUE}.
     */
    public final static float MIN_CALIBRATION_VALUE = 0.1f;

    /**
     * The maximum calibration value. The max value is {@value #MAX_CALIBRATION_VALUE}.
     */
    public final static float MAX_CALIBRATION_VALUE = 2.01f;

}
