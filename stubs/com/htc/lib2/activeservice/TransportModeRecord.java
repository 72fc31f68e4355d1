/*
 * Stand-in for HTC's ActiveService client (a device service, not rebuilt): one record of the
 * service, b() the step total and c() the calorie total.
 */
package com.htc.lib2.activeservice;

public class TransportModeRecord {

    private final long mSteps;

    private final double mCalories;

    public TransportModeRecord(long steps, double calories) {
        mSteps = steps;
        mCalories = calories;
    }

    public long b() {
        return mSteps;
    }

    public double c() {
        return mCalories;
    }
}
