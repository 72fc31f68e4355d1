/*
 * Immutable reference to the fingerprint list resource. It holds only an href, fixed by its
 * Builder from the base path given to BaseReferenceBuilder, and can be parcelled so a ref can be
 * passed between Android components. Both constructors are private, so instances come only from
 * getBuilder().build() or from a Parcel.
 */
package com.ua.zenvenix.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;

/**
 * This reference can be used when you need to fetch a list of Fingerprint
 */
public class FingerprintListRef implements EntityListRef<Fingerprint>  {

    private final String href;

    private FingerprintListRef(FingerprintListRef.Builder builder) {
        this.href = builder.getHref();
    }

    private FingerprintListRef(Parcel in) {
        this.href = in.readString();
    }

    @Override
    public String getId() {
        // A list has no id of its own, so this always returns null and only the href identifies
        // it.
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    /**
     * Creates a brand new FingerprintListRef.Builder object.
     *
     * @return new builder instance
     */
    public static FingerprintListRef.Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the href is written, matching the single readString in the Parcel constructor.
        dest.writeString(href);
    }

    public static final Parcelable.Creator<FingerprintListRef> CREATOR = new Parcelable.Creator<FingerprintListRef>() {

        @Override
        public FingerprintListRef createFromParcel(Parcel source) {
            return new FingerprintListRef(source);
        }

        @Override
        public FingerprintListRef[] newArray(int size) {
            return new FingerprintListRef[size];
        }
    };
    /**
     * Builds the ref of the fingerprint list, /v7.0/client_fingerprint/.
     */
    public static class Builder extends com.ua.zenvenix.internal.BaseReferenceBuilder {

        private Builder() {
            super("/v7.0/client_fingerprint/");
        }

        public FingerprintListRef build() {
            return new FingerprintListRef(this);
        }
    }
}
