package com.ua.zenvenix.heartrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of heart rate zones, under _embedded.heart_rate_zones.
 */
public class HeartRateZonesList extends AbstractEntityList<HeartRateZones> {

    public static final Parcelable.Creator<HeartRateZonesList> CREATOR = new Parcelable.Creator<HeartRateZonesList>() {
        @Override
        public HeartRateZonesList createFromParcel(Parcel source) {
            return new HeartRateZonesList(source);
        }

        @Override
        public HeartRateZonesList[] newArray(int size) {
            return new HeartRateZonesList[size];
        }
    };

    public HeartRateZonesList() {
        super();
    }

    private HeartRateZonesList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "heart_rate_zones";
    }
}
