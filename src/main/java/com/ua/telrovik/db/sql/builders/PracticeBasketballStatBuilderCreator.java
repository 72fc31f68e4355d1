package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PracticeBasketballStatBuilder from a parcel.
 */
class PracticeBasketballStatBuilderCreator implements Parcelable.Creator<PracticeBasketballStatBuilder> {

    @Override
    public PracticeBasketballStatBuilder createFromParcel(Parcel in) {
        return new PracticeBasketballStatBuilder(in);
    }

    @Override
    public PracticeBasketballStatBuilder[] newArray(int size) {
        return new PracticeBasketballStatBuilder[size];
    }
}
