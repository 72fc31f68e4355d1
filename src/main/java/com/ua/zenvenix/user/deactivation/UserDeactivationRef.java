/*
 * Identifies a user deactivation by ID and builds its API path from that ID. Instances come only
 * from the Builder, which rejects a null ID, or from a Parcel that holds just the ID.
 */
package com.ua.zenvenix.user.deactivation;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.Precondition;

public class UserDeactivationRef implements EntityRef<UserDeactivation> {

    private final String id;

    private UserDeactivationRef(Builder init) {
        this.id = init.id;
    }

    @Override
    public String getId() {
        // Treats an empty ID the same as a missing one and returns null.
        return id != null && id.length() > 0 ? id : null;
    }

    @Override
    public String getHref() {
        // The Builder allows an empty string, so this check is what keeps
        // "/v7.1/user_deactivation//" from being produced.
        if (id == null || id.isEmpty()) {
            return null;
        }

        String format = "/v7.1/user_deactivation/%s/";
        // For example, ID "42" gives "/v7.1/user_deactivation/42/".
        return String.format(format, id);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ID is parcelled; the parcel constructor below reads it back.
        dest.writeString(this.id);
    }

    private UserDeactivationRef(Parcel in) {
        this.id = in.readString();
    }

    public static Parcelable.Creator<UserDeactivationRef> CREATOR = new Parcelable.Creator<UserDeactivationRef>() {
        public UserDeactivationRef createFromParcel(Parcel source) {
            return new UserDeactivationRef(source);
        }

        public UserDeactivationRef[] newArray(int size) {
            return new UserDeactivationRef[size];
        }
    };

    public static final class Builder extends BaseReferenceBuilder {
        private String id;

        private Builder() {
            // Passes the base class the same path prefix that getHref formats into.
            super("/v7.1/user_deactivation/");
        }

        /**
         * An ID of an UserDeactivation.
         * @param id The ID of an existing UserDeactivation
         * @return This builder.
         */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public UserDeactivationRef build() {
            // Only null is rejected here; an empty ID still builds, and getId and getHref then
            // return null.
            Precondition.isNotNull(this.id, "UserDeactivation Id");
            return new UserDeactivationRef(this);
        }
    }

}
