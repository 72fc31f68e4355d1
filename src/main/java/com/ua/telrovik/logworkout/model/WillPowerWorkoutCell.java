package com.ua.telrovik.logworkout.model;

/**
 * The WillPower cell, which also keeps the number that its bar is drawn from.
 */
public class WillPowerWorkoutCell extends WorkoutCell {

    private double willPower;

    public WillPowerWorkoutCell(String title, String value) {
        super(title, value);
    }

    public double getWillPower() {
        return willPower;
    }

    public void setWillPower(double willPower) {
        this.willPower = willPower;
    }
}
