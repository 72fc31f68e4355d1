package com.ua.dalnelia.core.features.running;

/**
 * One running speed and cadence measurement: speed in m/s, cadence in steps per minute, stride
 * length in metres and total distance in metres (the last two only when present).
 */
public class RscMeasurement {

    public final float speed;
    public final int cadence;
    public final Float strideLength;
    public final Float totalDistance;
    public final boolean running;

    public RscMeasurement(float speed, int cadence, Float strideLength, Float totalDistance, boolean running) {
        this.speed = speed;
        this.cadence = cadence;
        this.strideLength = strideLength;
        this.totalDistance = totalDistance;
        this.running = running;
    }
}
