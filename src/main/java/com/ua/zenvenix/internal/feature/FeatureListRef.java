/*
 * Reference to a page of features, holding only an href that the nested Builder builds or a Parcel
 * restores.
 */
package com.ua.zenvenix.internal.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

public class FeatureListRef implements EntityListRef<Feature> {
    private String href;

    private FeatureListRef(Builder builder) {
        href = builder.getHref();
    }

    @Override
    public String getId() {
        // A list reference has no id of its own; only the href locates it.
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The href is the only parceled value and is read back in the Parcel constructor; both
        // sides must keep the same order if fields are added.
        out.writeString(href);
    }

    private FeatureListRef(Parcel in) {
        href = in.readString();
    }

    public static final Parcelable.Creator<FeatureListRef> CREATOR = new Parcelable.Creator<FeatureListRef>() {
        @Override
        public FeatureListRef createFromParcel(Parcel in) {
            return new FeatureListRef(in);
        }

        @Override
        public FeatureListRef[] newArray(int size) {
            return new FeatureListRef[size];
        }
    };

    /**
     * Builds the ref of a user's features: ?user={id} on the feature path.
     */
    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            // The base path is empty; setUser adds the user query parameter that
            // FeatureManagerImpl fills with the current user's id.
            super("");
        }

        public Builder setUser(String userId) {
            setParam("user", userId);
            return this;
        }

        public FeatureListRef build() {
            return new FeatureListRef(this);
        }
    }
}
