package com.ua.zenvenix.premium.usertosacceptance;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Reference to one acceptance resource, identified by href and optionally by id and version.
 */
public class UserTosAcceptanceRef extends LinkEntityRef<UserTosAcceptance> {

    public UserTosAcceptanceRef(String href) {
        super(href);
    }

    /**
     * Only the builder's href is carried over; the reference has no id.
     */
    private UserTosAcceptanceRef(UserTosAcceptanceRef.Builder builder) {
        super(builder.getHref());
    }

    public UserTosAcceptanceRef(String id, String href) {
        super(id, href);
    }

    public UserTosAcceptanceRef(String id, long version, String href) {
        super(id, version, href);
    }

    public static UserTosAcceptanceRef.Builder getBuilder() {
        return new UserTosAcceptanceRef.Builder();
    }

    public static final Parcelable.Creator<UserTosAcceptanceRef> CREATOR = new Parcelable.Creator<UserTosAcceptanceRef>() {
        @Override
        public UserTosAcceptanceRef createFromParcel(Parcel in) {
            return new UserTosAcceptanceRef(in);
        }

        @Override
        public UserTosAcceptanceRef[] newArray(int size) {
            return new UserTosAcceptanceRef[size];
        }
    };

    /**
     * Protected so subclasses can restore their state through the same Parcel path.
     */
    protected UserTosAcceptanceRef(Parcel in) {
        super(in);
    }

}
