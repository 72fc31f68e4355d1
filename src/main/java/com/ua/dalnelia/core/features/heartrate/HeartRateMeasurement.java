package com.ua.dalnelia.core.features.heartrate;

/** One heart rate measurement: beats per minute, and the optional energy and R-R intervals. */
public class HeartRateMeasurement {

    private final int mHeartRate;
    private final long mEnergyExpended;
    private final int[] mRrIntervals;
    private final boolean mEnergyExpendedIncluded;
    private final boolean mRrIntervalsIncluded;
    private final long mTimestamp;

    public HeartRateMeasurement(int heartRate, long energyExpended, int[] rrIntervals,
                                boolean energyExpendedIncluded, boolean rrIntervalsIncluded,
                                long timestamp) {
        mHeartRate = heartRate;
        mEnergyExpended = energyExpended;
        mRrIntervals = rrIntervals;
        mEnergyExpendedIncluded = energyExpendedIncluded;
        mRrIntervalsIncluded = rrIntervalsIncluded;
        mTimestamp = timestamp;
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    public long getEnergyExpended() {
        return mEnergyExpended;
    }

    public int[] getRrIntervals() {
        return mRrIntervals;
    }

    public boolean isEnergyExpendedIncluded() {
        return mEnergyExpendedIncluded;
    }

    public boolean isRrIntervalsIncluded() {
        return mRrIntervalsIncluded;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
