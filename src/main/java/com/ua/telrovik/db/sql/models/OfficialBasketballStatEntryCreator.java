package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a OfficialBasketballStatEntry from a parcel.
 */
class OfficialBasketballStatEntryCreator implements Parcelable.Creator<OfficialBasketballStatEntry> {

    @Override
    public OfficialBasketballStatEntry createFromParcel(Parcel in) {
        return new OfficialBasketballStatEntry(in);
    }

    @Override
    public OfficialBasketballStatEntry[] newArray(int size) {
        return new OfficialBasketballStatEntry[size];
    }
}
