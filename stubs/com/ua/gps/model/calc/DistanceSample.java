/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * The distance so far (metres) and the speed (metres per second) at one fix.
 */
package com.ua.gps.model.calc;

public class DistanceSample {

    private final double distance;
    private final double speed;

    public DistanceSample(double distance, double speed) {
        this.distance = distance;
        this.speed = speed;
    }

    public double getDistance() {
        return distance;
    }

    public double getSpeed() {
        return speed;
    }
}
