package com.ua.telrovik.sensor.events;

/**
 * Posted when the phone's step counter has counted new steps.
 */
public class AndroidSensorUpdate {

    private final int steps;

    public AndroidSensorUpdate(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }
}
