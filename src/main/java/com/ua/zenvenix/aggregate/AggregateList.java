package com.ua.zenvenix.aggregate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * Aggregates, one per data type asked for, under _embedded.aggregates.
 */
public class AggregateList extends AbstractEntityList<Aggregate> {

    public static final Parcelable.Creator<AggregateList> CREATOR = new Parcelable.Creator<AggregateList>() {
        @Override
        public AggregateList createFromParcel(Parcel source) {
            return new AggregateList(source);
        }

        @Override
        public AggregateList[] newArray(int size) {
            return new AggregateList[size];
        }
    };

    public AggregateList() {
        super();
    }

    private AggregateList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "aggregates";
    }
}
