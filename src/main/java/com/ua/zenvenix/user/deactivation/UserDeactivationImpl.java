/*
 * Holds the request body for deactivating a user, with Gson field names for the JSON wire form and
 * Android Parcelable support. It also lazily turns the inherited "self" link into an entity
 * reference.
 */
package com.ua.zenvenix.user.deactivation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

public class UserDeactivationImpl extends ApiTransferObject implements UserDeactivation {

    /**
     * Gson builds instances through the no-arg constructor, so these defaults stay in place unless
     * the JSON holds these keys.
     */
    @SerializedName("reason_code")
    String reasonCode = "other";

    @SerializedName("reason_detail")
    String reasonDetail = "unknown";

    @SerializedName("user_href")
    String userHref;

    @SerializedName("password")
    String password;

    /**
     * Transient, so Gson neither writes nor reads it; it is only a cache for getRef.
     */
    private transient EntityRef<UserDeactivation> selfRef;

    // Constructor for Gson parser.
    public UserDeactivationImpl(){}

    private UserDeactivationImpl(Parcel in) {
        // Fields must be read back in the same order writeToParcel wrote them: base fields first,
        // then the user href, then the password.
        super(in);
        userHref = in.readString();
        password = in.readString();
    }

    @Override
    public String getUserHref() {
        return userHref;
    }

    public void setUserHref(final String userHref) {
        this.userHref = userHref;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public EntityRef<UserDeactivation> getRef() {
        // Built on first use; if there is no "self" link, the result is null and the lookup runs
        // again on the next call.
        if (selfRef == null) {
            Link ref = getLink("self");
            if (ref != null) {
                selfRef = new LinkEntityRef<>(ref.getId(), ref.getHref());
            }
        }
        return selfRef;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userHref);
        dest.writeString(password);
    }

    public static final Parcelable.Creator<UserDeactivationImpl> CREATOR = new Parcelable.Creator<UserDeactivationImpl>() {
        public UserDeactivationImpl createFromParcel(Parcel source) {
             return new UserDeactivationImpl(source);
         }

        public UserDeactivationImpl[] newArray(int size) {
             return new UserDeactivationImpl[size];
         }
     };
}
