package com.ua.zenvenix.internal.pedometer;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.Reference;
import com.ua.zenvenix.internal.ApiTransferObject;

/**
 * One pedometer reading kept on the device until it is sent: the steps, calories and distance
 * counted up to a moment.
 */
public class PedometerMetricImpl extends ApiTransferObject implements PedometerMetric {

    public static final Parcelable.Creator<PedometerMetricImpl> CREATOR = new Parcelable.Creator<PedometerMetricImpl>() {
        @Override
        public PedometerMetricImpl createFromParcel(Parcel source) {
            return new PedometerMetricImpl(source);
        }

        @Override
        public PedometerMetricImpl[] newArray(int size) {
            return new PedometerMetricImpl[size];
        }
    };

    private int steps;
    private double calories;
    private double distance;
    private long timestamp;

    public PedometerMetricImpl() {
        super();
    }

    private PedometerMetricImpl(Parcel in) {
        super(in);
        steps = in.readInt();
        calories = in.readDouble();
        distance = in.readDouble();
        timestamp = in.readLong();
    }

    @Override
    public Reference getRef() {
        return null;
    }

    @Override
    public int getSteps() {
        return steps;
    }

    @Override
    public void setSteps(int steps) {
        this.steps = steps;
    }

    @Override
    public double getCalories() {
        return calories;
    }

    @Override
    public void setCalories(double calories) {
        this.calories = calories;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(steps);
        dest.writeDouble(calories);
        dest.writeDouble(distance);
        dest.writeLong(timestamp);
    }
}
