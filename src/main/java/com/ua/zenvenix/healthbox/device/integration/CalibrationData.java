package com.ua.zenvenix.healthbox.device.integration;

/*
 * Class representing a user's current Calibration Data
 */
public class CalibrationData {


    /*
     * A number that represents the distanceFactor value to a user's historic distance. this will allow for a fill in in case they do not have a calibrated
     * distance associated with their user, but want to see it until they complete a run, or values for a default calibration
     */
    public double distFactor;
}
