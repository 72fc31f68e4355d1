package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PickupBasketballStatBuilder from a parcel.
 */
class PickupBasketballStatBuilderCreator implements Parcelable.Creator<PickupBasketballStatBuilder> {

    @Override
    public PickupBasketballStatBuilder createFromParcel(Parcel in) {
        return new PickupBasketballStatBuilder(in);
    }

    @Override
    public PickupBasketballStatBuilder[] newArray(int size) {
        return new PickupBasketballStatBuilder[size];
    }
}
