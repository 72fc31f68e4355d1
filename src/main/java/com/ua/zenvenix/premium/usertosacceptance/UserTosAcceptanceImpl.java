/*
 * Holds a user's acceptance of terms of service as exchanged with the API. Gson fills the two
 * timestamps from their JSON names, while the user, tos and self references are rebuilt on demand
 * from links held by the ApiTransferObject base. Each reference getter returns null when its link
 * is absent. Parcelling writes the base state first and then the two dates as epoch millis, with
 * -1 standing for null, and the parcel constructor reads them back in that same order.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.premium.tos.TosRef;
import com.ua.zenvenix.user.User;

import java.util.Date;

public class UserTosAcceptanceImpl extends ApiTransferObject implements UserTosAcceptance {

    /**
     * These keys must match the ones UserTosAcceptanceBuilderImpl uses when adding links; self
     * names the link to this record itself.
     */
    private static final String REF_USER = "user";
    private static final String REF_TOS = "tos";
    private static final String REF_SELF = "self";

    @SerializedName("created_datetime_utc")
    Date createdDate;

    @SerializedName("updated_datetime_utc")
    Date updatedDate;

    public UserTosAcceptanceImpl() {

    }

    @Override
    public Date getCreateDate() {
        return this.createdDate;
    }

    @Override
    public Date getUpdateDate() {
        return this.updatedDate;
    }

    @Override
    public EntityRef<User> getUserRef() {
        // A new reference object is made on each call from the link's id and href. LinkEntityRef
        // takes id before href, the reverse of the Link constructor's order.
        Link link = getLink(REF_USER);
        if (link == null) return null;
        return new LinkEntityRef<>(link.getId(), link.getHref());
    }

    @Override
    public TosRef getTosRef() {
        Link link = getLink(REF_TOS);
        if (link == null) return null;
        return new TosRef(link.getId(), link.getHref());
    }

    @Override
    public UserTosAcceptanceRef getRef() {
        Link link = getLink(REF_SELF);
        if (link == null) return null;
        return new UserTosAcceptanceRef(link.getId(), link.getHref());
    }

    /*
     * Parcelable Implementation
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // -1 marks a missing date, so a date whose time is exactly -1 would also come back as
        // null.
        dest.writeLong(this.createdDate != null ? this.createdDate.getTime() : -1);
        dest.writeLong(this.updatedDate != null ? this.updatedDate.getTime() : -1);
    }

    public static final Parcelable.Creator<UserTosAcceptanceImpl> CREATOR = new Parcelable.Creator<UserTosAcceptanceImpl>() {

        @Override
        public UserTosAcceptanceImpl createFromParcel(Parcel in) {
            return new UserTosAcceptanceImpl(in);
        }

        @Override
        public UserTosAcceptanceImpl[] newArray(int size) {
            return new UserTosAcceptanceImpl[size];
        }
    };

    UserTosAcceptanceImpl(Parcel in) {
        // The base class state is read first because writeToParcel wrote it first. The two longs
        // then follow, created before updated.
        super(in);
        long createdDateInMillis = in.readLong();
        this.createdDate = (createdDateInMillis == -1 ? null : new Date(createdDateInMillis));
        long updatedDateInMillis = in.readLong();
        this.updatedDate = (updatedDateInMillis == -1 ? null : new Date(updatedDateInMillis));

    }

}
