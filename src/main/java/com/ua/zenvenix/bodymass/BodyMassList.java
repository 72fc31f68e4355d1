package com.ua.zenvenix.bodymass;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of body mass readings, under _embedded.body_masses.
 */
public class BodyMassList extends AbstractEntityList<BodyMass> {

    public static final Parcelable.Creator<BodyMassList> CREATOR = new Parcelable.Creator<BodyMassList>() {
        @Override
        public BodyMassList createFromParcel(Parcel source) {
            return new BodyMassList(source);
        }

        @Override
        public BodyMassList[] newArray(int size) {
            return new BodyMassList[size];
        }
    };

    public BodyMassList() {
        super();
    }

    private BodyMassList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "body_masses";
    }
}
