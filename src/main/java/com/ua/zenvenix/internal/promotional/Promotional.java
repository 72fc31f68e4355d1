package com.ua.zenvenix.internal.promotional;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * A new user's answer to promotional email: {"country", "consent_standard", "email_opt_in"};
 * links: user.
 */
public class Promotional extends ApiTransferObject implements Entity<EntityRef<Promotional>> {

    public static final Parcelable.Creator<Promotional> CREATOR = GsonParcels.creator(Promotional.class);

    @SerializedName("country")
    String country;
    @SerializedName("consent_standard")
    String consentStandard;
    @SerializedName("email_opt_in")
    Boolean emailOptIn;

    @Override
    public EntityRef<Promotional> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<Promotional>(self.getId(), self.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
