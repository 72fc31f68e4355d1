package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a AthleteProfileItem back from a parcel.
 */
class AthleteProfileItemCreator implements Parcelable.Creator<AthleteProfileItem> {

    @Override
    public AthleteProfileItem createFromParcel(Parcel in) {
        return new AthleteProfileItem(in);
    }

    @Override
    public AthleteProfileItem[] newArray(int size) {
        return new AthleteProfileItem[size];
    }
}
