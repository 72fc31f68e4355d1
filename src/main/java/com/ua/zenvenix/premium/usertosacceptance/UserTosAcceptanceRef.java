/*
 * A reference to one user's terms-of-service acceptance, carried as an id and href by the
 * LinkEntityRef base. It can be made from an href, from an id and href, or from those plus a
 * version. It can also come from the nested Builder, which fills the href from a URL pattern and a
 * user id. Parcelling is left to the base class, and CREATOR rebuilds refs through the Parcel
 * constructor.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

public class UserTosAcceptanceRef extends LinkEntityRef<UserTosAcceptance> {

    public UserTosAcceptanceRef(String href) {
        super(href);
    }

    /**
     * Only the href reaches the base class here, and the Builder's user id serves solely to fill
     * that href.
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

    protected UserTosAcceptanceRef(Parcel in) {
        super(in);
    }

    /**
     * Builds the ref of a user's acceptance: /api/0.1/user_tos_acceptance/{user id}/, or .../self/
     * for the signed-in user's ref that has no id yet.
     */
    public static class Builder {
        private String userId;

        public Builder setUserId(com.ua.zenvenix.EntityRef<com.ua.zenvenix.user.User> userRef) {
            // A null reference, or one whose id is null, leaves userId null, and getHref turns
            // that into self.
            this.userId = userRef == null ? null : userRef.getId();
            return this;
        }

        String getHref() {
            // String.format fills the pattern's placeholder with the id or with self. For example,
            // a user ref whose id is 42 gives the pattern with 42 in that place.
            return String.format(com.ua.zenvenix.premium.net.UrlBuilderImpl.USER_TOS_ACCEPTANCE_SAVE, userId == null ? "self" : userId);
        }

        public UserTosAcceptanceRef build() {
            return new UserTosAcceptanceRef(this);
        }
    }
}
