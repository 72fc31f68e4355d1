package com.ua.telrovik.sensor.events;

/**
 * Posted when S Health's step count for today has changed.
 */
public class StepChangedEvent {

    private final int steps;

    public StepChangedEvent(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }
}
