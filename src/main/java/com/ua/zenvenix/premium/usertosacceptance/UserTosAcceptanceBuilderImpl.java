/*
 * Collects a user reference and a terms-of-service reference and turns them into a new
 * UserTosAcceptanceImpl whose links point at both. The setters ignore null, so a value set earlier
 * stays in place, and build throws unless both were set. The builder can be parcelled between
 * Android components: the two references are written in a fixed order, and the parcel constructor
 * reads them back in that same order.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.premium.tos.TosRef;
import com.ua.zenvenix.user.User;

public class UserTosAcceptanceBuilderImpl implements
        UserTosAcceptanceBuilder {

    /**
     * These are the link relation names used in build, and UserTosAcceptanceImpl reads the links
     * back under the same keys.
     */
    private static final String REF_USER = "user";
    private static final String REF_TOS = "tos";

    private EntityRef<User> userEntityRef;
    private TosRef tosRef;

    /**
     * Default constructor.
     */
    public UserTosAcceptanceBuilderImpl() {
    }

    @Override
    public UserTosAcceptanceBuilder setUser(EntityRef<User> userRef) {
        // A null argument leaves any previously set reference in place rather than clearing it.
        if (userRef != null) {
            this.userEntityRef = userRef;
        }
        return this;
    }

    @Override
    public UserTosAcceptanceBuilder setTos(TosRef tosRef) {
        if (tosRef != null) {
            this.tosRef = tosRef;
        }
        return this;
    }

    @Override
    public UserTosAcceptance build() {

        // The check happens here rather than in the setters, because a missing reference only
        // matters once the links are made.
        if (this.userEntityRef == null || this.tosRef == null) {
            throw new IllegalArgumentException("A user and terms of service reference must be set");
        }

        UserTosAcceptanceImpl userTosAcceptance = new UserTosAcceptanceImpl();

        // Link takes href first and id second, copied from each reference.
        Link userLink = new Link(this.userEntityRef.getHref(), this.userEntityRef.getId());
        Link tosLink = new Link(this.tosRef.getHref(), this.tosRef.getId());

        userTosAcceptance.addLink(REF_USER, userLink);
        userTosAcceptance.addLink(REF_TOS, tosLink);

        return userTosAcceptance;
    }

    /* Parcelable Implementation. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user reference must come first and the tos reference second, because the parcel
        // constructor reads them in that order. Either may still be null if its setter was never
        // called with a value.
        dest.writeParcelable(this.userEntityRef, flags);
        dest.writeParcelable(this.tosRef, flags);
    }

    public static final Parcelable.Creator<UserTosAcceptanceBuilderImpl> CREATOR = new Parcelable.Creator<UserTosAcceptanceBuilderImpl>() {

        @Override
        public UserTosAcceptanceBuilderImpl createFromParcel(Parcel in) {
            return new UserTosAcceptanceBuilderImpl(in);
        }

        @Override
        public UserTosAcceptanceBuilderImpl[] newArray(int size) {
            return new UserTosAcceptanceBuilderImpl[size];
        }
    };

    UserTosAcceptanceBuilderImpl(Parcel in) {
        // The class loaders of EntityRef and TosRef let the parcel find the concrete Parcelable
        // classes when unmarshalling.
        this.userEntityRef = in.readParcelable(EntityRef.class.getClassLoader());
        this.tosRef = in.readParcelable(TosRef.class.getClassLoader());
    }
}
