/*
 * A mutable Provision that the JSON adapter fills through its setters, and that can be passed
 * between Android components as a Parcel. The Parcel write and read sequences mirror each other
 * field by field, so adding or reordering a field means changing both in the same order.
 */
package com.ua.zenvenix.internal.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.userlink.UserLink;

public class ProvisionImpl implements Parcelable, Provision {

    @SerializedName("device_uuid") String devUuid;

    @SerializedName("client_id") String clientId;

    @SerializedName("client_access_token") String clientAccessToken;

    /**
     * This field has no JSON name. It holds the absolute expiry in epoch seconds that the adapter
     * computes, not the lifetime the server sends.
     */
    Long clientAccessTokenExpires;

    @SerializedName("client_secret") String clientSecret;

    @SerializedName("advertised_name") String advertisedName;

    UserLink userLink;

    public ProvisionImpl() {}

    public ProvisionImpl(String devUuid) {
        this.devUuid = devUuid;
    }

    public ProvisionImpl(String devUuid, String advertisedName) {
        this.devUuid = devUuid;
        this.advertisedName = advertisedName;
    }

    @Override
    public String getDevUuid() {
        return devUuid;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getClientAccessToken() {
        return clientAccessToken;
    }

    public void setClientAccessToken(String clientAccessToken) {
        this.clientAccessToken = clientAccessToken;
    }

    @Override
    public Long getClientAccessTokenExpiration() {
        return clientAccessTokenExpires;
    }

    /**
     * Expects an absolute time in epoch seconds, or null for no expiry, to match the getter's
     * contract.
     */
    public void setClientAccessTokenExpiration(Long expiration) {
        this.clientAccessTokenExpires = expiration;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public UserLink getUserLink() {
        return userLink;
    }

    public void setUserLink(UserLink userLink) {
        this.userLink = userLink;
    }

    @Override
    public String getAdvertisedName() {
        return advertisedName;
    }

    public void setAdvertisedName(String name) {
        this.advertisedName = name;
    }

    @Override
    public EntityRef<Provision> getRef() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.devUuid);
        dest.writeString(this.clientId);
        dest.writeString(this.clientAccessToken);
        // writeValue and readValue keep a null Long distinct from zero, which writeLong could not
        // do.
        dest.writeValue(this.clientAccessTokenExpires);
        dest.writeString(this.clientSecret);
        dest.writeString(this.advertisedName);
        // The user link is nested as its own Parcelable. A null link is written as null and read
        // back as null.
        dest.writeParcelable(this.userLink, 0);
    }

    protected ProvisionImpl(Parcel in) {
        this.devUuid = in.readString();
        this.clientId = in.readString();
        this.clientAccessToken = in.readString();
        this.clientAccessTokenExpires = (Long) in.readValue(Long.class.getClassLoader());
        this.clientSecret = in.readString();
        this.advertisedName = in.readString();
        this.userLink = in.readParcelable(UserLink.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ProvisionImpl> CREATOR = new Parcelable.Creator<ProvisionImpl>() {
        public ProvisionImpl createFromParcel(Parcel source) {
            return new ProvisionImpl(source);
        }

        public ProvisionImpl[] newArray(int size) {
            return new ProvisionImpl[size];
        }
    };

}
