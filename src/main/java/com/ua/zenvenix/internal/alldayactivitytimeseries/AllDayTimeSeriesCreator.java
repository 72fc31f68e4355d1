package com.ua.zenvenix.internal.alldayactivitytimeseries;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AllDayTimeSeries objects from a Parcel through its package-private Parcel constructor,
 * and allocates typed arrays of them.
 */
final class AllDayTimeSeriesCreator implements Parcelable.Creator<AllDayTimeSeries> {

    @Override
    public AllDayTimeSeries createFromParcel(Parcel source) {
        return new AllDayTimeSeries(source);
    }

    @Override
    public AllDayTimeSeries[] newArray(int size) {
        return new AllDayTimeSeries[size];
    }
}
