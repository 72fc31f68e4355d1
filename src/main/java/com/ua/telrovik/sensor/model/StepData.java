package com.ua.telrovik.sensor.model;

/**
 * Steps counted in one span, with the distance (metres) and the energy (calories) that they took.
 */
public class StepData {

    private int steps;
    private double distance;
    private double calories;

    public StepData(int steps, double distance, double calories) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
    }

    public int getSteps() {
        return steps;
    }

    public double getDistance() {
        return distance;
    }

    public double getCalories() {
        return calories;
    }

    public double getEnergyExpended() {
        return calories;
    }
}
