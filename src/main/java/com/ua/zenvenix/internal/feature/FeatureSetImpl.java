/*
 * EnumSet-backed set of feature types that can be queried, filled one type at a time, and passed
 * through a Parcel as a serialized EnumSet.
 */
package com.ua.zenvenix.internal.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

import java.util.EnumSet;

public class FeatureSetImpl implements FeatureSet {

    public FeatureSetImpl() {}

    FeatureSetImpl(Parcel in) {
        // Field initializers run before this body, so the empty default set is created first and
        // then replaced by the parceled one.
        features = (EnumSet<FeatureType>) in.readSerializable();
    }

    EnumSet<FeatureType> features = EnumSet.noneOf(FeatureType.class);

    @Override
    public boolean hasFeatureAvailable(FeatureType feature) {
        return features.contains(feature);
    }

    @Override
    public EnumSet<FeatureType> getAllFeatures() {
        // Returns the live set rather than a copy, so changes made by the caller show in later
        // hasFeatureAvailable results.
        return features;
    }

    public void addFeature(FeatureType featureType) {
        features.add(featureType);
    }

    @Override
    public EntityRef getRef() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(features);
    }

    public static final Parcelable.Creator<FeatureSetImpl> CREATOR = new Parcelable.Creator<FeatureSetImpl>() {
        @Override
        public FeatureSetImpl createFromParcel(Parcel in) {
            return new FeatureSetImpl(in);
        }

        @Override
        public FeatureSetImpl[] newArray(int size) {
            return new FeatureSetImpl[size];
        }
    };
}
