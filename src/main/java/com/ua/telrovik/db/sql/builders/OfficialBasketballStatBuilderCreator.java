package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a OfficialBasketballStatBuilder from a parcel.
 */
class OfficialBasketballStatBuilderCreator implements Parcelable.Creator<OfficialBasketballStatBuilder> {

    @Override
    public OfficialBasketballStatBuilder createFromParcel(Parcel in) {
        return new OfficialBasketballStatBuilder(in);
    }

    @Override
    public OfficialBasketballStatBuilder[] newArray(int size) {
        return new OfficialBasketballStatBuilder[size];
    }
}
