/*
 * Holds one Tos entry as read from JSON (its latest flag, version and creation time) and turns its
 * named links into typed refs. Each ref getter looks up a link by name through the inherited
 * getLink and returns null when that link is absent. Parcel support writes the inherited state
 * first and then the three fields.
 */
package com.ua.zenvenix.premium.tos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

import java.util.Date;

public class TosImpl extends ApiTransferObject implements Tos {

    private static final String REF_SELF = "self";
    private static final String REF_TOS_URL = "tos_html";
    private static final String REF_PRIVACY_POLICY_URL = "privacy_policy_html";

    @SerializedName("is_latest")
    Boolean isLatest;
    @SerializedName("version")
    String version;
    @SerializedName("create_datetime_utc")
    Date createdDate;

    @Override
    public Boolean isLatest() {
        return isLatest;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public TosHtmlRef getTosHtmlRef() {
        Link link = getLink(REF_TOS_URL);
        if(link == null){
            return null;
        }
        return new TosHtmlRef(link.getHref());
    }

    @Override
    public TosHtmlRef getPrivacyPolicyHtmlRef() {
        Link link = getLink(REF_PRIVACY_POLICY_URL);
        return link == null ? null : new TosHtmlRef(link.getHref());
    }

    @Override
    public TosRef getRef() {
        Link link = getLink(REF_SELF);
        if( link == null ){
            return null;
        }
        // Unlike the two HTML refs, the self ref keeps the link's id as well as its href.
        return new TosRef(link.getId(), link.getHref());
    }

    public TosImpl(){}


    /*
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(isLatest);
        out.writeString(version);
        // A null date is written as -1, and the Parcel constructor turns -1 back into null;
        // writeValue above likewise carries a null Boolean.
        out.writeLong(createdDate != null ? createdDate.getTime() : -1);
    }

    public static final Parcelable.Creator<TosImpl> CREATOR = new TosImpl.Creator();

    private static class Creator implements Parcelable.Creator<TosImpl> {

        @Override
        public TosImpl createFromParcel(Parcel source) {
            return new TosImpl(source);
        }

        @Override
        public TosImpl[] newArray(int size) {
            return new TosImpl[size];
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: super state, then flag, version and time.
     * Any change to one side needs the same change to the other.
     */
    TosImpl(Parcel parcel) {
        super(parcel);
        isLatest = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        version = parcel.readString();
        long time = parcel.readLong();
        createdDate = time == -1 ? null : new Date(time);
    }
}
