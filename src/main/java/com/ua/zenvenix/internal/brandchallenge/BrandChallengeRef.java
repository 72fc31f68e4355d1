/*
 * Builds and carries a reference to challenge resources: the nested Builder collects user, joined
 * and active parameters on top of the "/v7.1/challenge/" base path, and build() freezes whatever
 * href the base builder produces into an immutable reference. The reference moves between Android
 * components as a Parcelable that holds only that href, and it never carries an id.
 */
package com.ua.zenvenix.internal.brandchallenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

public class BrandChallengeRef implements EntityRef<BrandChallenge> {

    public static Parcelable.Creator<BrandChallengeRef> CREATOR = new Parcelable.Creator<BrandChallengeRef>() {
        @Override
        public BrandChallengeRef createFromParcel(Parcel source) {
            return new BrandChallengeRef(source);
        }

        @Override
        public BrandChallengeRef[] newArray(int size) {
            return new BrandChallengeRef[size];
        }
    };

    private final String href;

    public BrandChallengeRef(String href) {
        this.href = href;
    }

    private BrandChallengeRef(Parcel in) {
        this.href = in.readString();
    }

    @Override
    public String getId() {
        // The reference is identified by its href alone, so this is null for every instance.
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    private BrandChallengeRef(Builder builder) {
        // The href is read once here, so parameters set on the builder after build() do not change
        // this reference.
        this.href = builder.getHref();
    }

    public static class Builder extends BaseReferenceBuilder {

        private final static String PARAM_KEY_USER = "user";
        private final static String PARAM_KEY_JOINED = "joined";
        private final static String PARAM_KEY_ACTIVE = "active";

        public Builder() {
            super("/v7.1/challenge/");
        }

        public Builder setUser(String userId) {
            setParam(PARAM_KEY_USER, userId);
            return this;
        }

        public Builder setJoined(boolean joined) {
            // Booleans are sent as the strings "true" or "false".
            setParam(PARAM_KEY_JOINED, String.valueOf(joined));
            return this;
        }

        public Builder setActive(boolean active) {
            setParam(PARAM_KEY_ACTIVE, String.valueOf(active));
            return this;
        }

        public BrandChallengeRef build() {
            return new BrandChallengeRef(this);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the href, and the Parcel constructor reads it back with a single readString,
        // so both must change together.
        dest.writeString(this.href);
    }
}
