package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PickupBasketballStatEntry from a parcel.
 */
class PickupBasketballStatEntryCreator implements Parcelable.Creator<PickupBasketballStatEntry> {

    @Override
    public PickupBasketballStatEntry createFromParcel(Parcel in) {
        return new PickupBasketballStatEntry(in);
    }

    @Override
    public PickupBasketballStatEntry[] newArray(int size) {
        return new PickupBasketballStatEntry[size];
    }
}
