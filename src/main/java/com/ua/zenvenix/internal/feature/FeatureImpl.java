/*
 * Gson-populated feature entry holding only the server's id string, which getFeatureType turns
 * into a known FeatureType.
 */
package com.ua.zenvenix.internal.feature;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;

public class FeatureImpl implements Feature {

    @SerializedName("id")
    String id;

    @Override
    public FeatureType getFeatureType() {
        // The lookup ignores case; an id with no matching constant, or a null id, yields null,
        // which FeatureManagerImpl skips.
        return FeatureType.fromString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EntityRef getRef() {
        return null;
    }

    public FeatureImpl() {}

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<FeatureImpl> CREATOR = new Creator<FeatureImpl>() {
        @Override
        public FeatureImpl createFromParcel(Parcel in) {
            return new FeatureImpl(in);
        }

        @Override
        public FeatureImpl[] newArray(int size) {
            return new FeatureImpl[size];
        }
    };

    FeatureImpl(Parcel in) {
    }
}
