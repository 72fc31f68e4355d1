package com.ua.zenvenix.internal.alldayactivitytimeseries;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The time zones of a day's series: from each epoch second on, the zone named.
 */
public class AllDayTimeZones implements Parcelable {

    public static final Parcelable.Creator<AllDayTimeZones> CREATOR = new Parcelable.Creator<AllDayTimeZones>() {
        @Override
        public AllDayTimeZones createFromParcel(Parcel source) {
            AllDayTimeZones zones = new AllDayTimeZones();
            zones.epochs = source.createLongArray();
            zones.designations = source.createStringArray();
            return zones;
        }

        @Override
        public AllDayTimeZones[] newArray(int size) {
            return new AllDayTimeZones[size];
        }
    };

    long[] epochs;
    String[] designations;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLongArray(epochs);
        dest.writeStringArray(designations);
    }
}
