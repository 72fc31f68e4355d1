package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a BrandProfileItem back from a parcel.
 */
class BrandProfileItemCreator implements Parcelable.Creator<BrandProfileItem> {

    @Override
    public BrandProfileItem createFromParcel(Parcel in) {
        return new BrandProfileItem(in);
    }

    @Override
    public BrandProfileItem[] newArray(int size) {
        return new BrandProfileItem[size];
    }
}
