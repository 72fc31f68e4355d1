package com.ua.zenvenix.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of client fingerprints, under _embedded.client_fingerprints.
 */
public class FingerprintList extends AbstractEntityList<Fingerprint> {

    public static final Parcelable.Creator<FingerprintList> CREATOR = new Parcelable.Creator<FingerprintList>() {
        @Override
        public FingerprintList createFromParcel(Parcel source) {
            return new FingerprintList(source);
        }

        @Override
        public FingerprintList[] newArray(int size) {
            return new FingerprintList[size];
        }
    };

    public FingerprintList() {
    }

    private FingerprintList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "client_fingerprints";
    }
}
