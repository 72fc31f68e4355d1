/*
 * Holds the steps, distance and energy series as parallel epoch and value arrays, each with its
 * own interval, and lets the whole set pass through an Android Parcel. Any metric that was never
 * filled keeps interval 0 and null arrays. Null arrays are written as null and read back as null,
 * so an unused metric stays empty after unparcelling.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import android.os.Parcel;
import android.os.Parcelable;

public class AllDayTimeSeries implements Parcelable {

    long stepsInterval;
    long[] stepEpochs;
    int[] stepValues;
    
    long distanceInterval;
    long[] distanceEpochs;
    double[] distanceValues;
    
    long energyExpendedInterval;
    long[] energyExpendedEpochs;
    double[] energyExpendedValues;
    
    public AllDayTimeSeries() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the fields in exactly this order, three intervals first
        // and then the arrays pair by pair. Changing the order on one side only would put values
        // into the wrong fields.
        dest.writeLong(stepsInterval);
        dest.writeLong(distanceInterval);
        dest.writeLong(energyExpendedInterval);
        dest.writeLongArray(stepEpochs);
        dest.writeIntArray(stepValues);
        dest.writeLongArray(distanceEpochs);
        dest.writeDoubleArray(distanceValues);
        dest.writeLongArray(energyExpendedEpochs);
        dest.writeDoubleArray(energyExpendedValues);
    }

    AllDayTimeSeries(Parcel in) {
        this.stepsInterval = in.readLong();
        this.distanceInterval = in.readLong();
        this.energyExpendedInterval = in.readLong();
        this.stepEpochs = in.createLongArray();
        this.stepValues = in.createIntArray();
        this.distanceEpochs = in.createLongArray();
        this.distanceValues = in.createDoubleArray();
        this.energyExpendedEpochs = in.createLongArray();
        this.energyExpendedValues = in.createDoubleArray();
    }

    public static final Parcelable.Creator<AllDayTimeSeries> CREATOR = new AllDayTimeSeriesCreator();
}
