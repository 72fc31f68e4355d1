package com.ua.zenvenix.premium.tos;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of terms of service versions, under _embedded.tos.
 */
public class TosEntityListImpl extends AbstractEntityList<Tos> {

    public static final Parcelable.Creator<TosEntityListImpl> CREATOR = new Parcelable.Creator<TosEntityListImpl>() {
        @Override
        public TosEntityListImpl createFromParcel(Parcel source) {
            return new TosEntityListImpl(source);
        }

        @Override
        public TosEntityListImpl[] newArray(int size) {
            return new TosEntityListImpl[size];
        }
    };

    public TosEntityListImpl() {
    }

    private TosEntityListImpl(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "tos";
    }
}
