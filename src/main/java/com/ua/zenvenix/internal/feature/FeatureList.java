package com.ua.zenvenix.internal.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of the features that a user has, under _embedded.features.
 */
public class FeatureList extends AbstractEntityList<Feature> {

    public static final Parcelable.Creator<FeatureList> CREATOR = new Parcelable.Creator<FeatureList>() {
        @Override
        public FeatureList createFromParcel(Parcel source) {
            return new FeatureList(source);
        }

        @Override
        public FeatureList[] newArray(int size) {
            return new FeatureList[size];
        }
    };

    public FeatureList() {
        super();
    }

    private FeatureList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "features";
    }
}
