package com.ua.zenvenix.gear.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * The user gear transfer object: {"name", "serial_number", "retired"}; links: self, user.
 */
public class UserGearImpl extends ApiTransferObject implements UserGear {

    public static final Parcelable.Creator<UserGearImpl> CREATOR = GsonParcels.creator(UserGearImpl.class);

    @SerializedName("name")
    String name;
    @SerializedName("serial_number")
    String serialNumber;
    @SerializedName("retired")
    boolean retired;

    @Override
    public EntityRef<UserGear> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<UserGear>(self.getId(), self.getHref());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public boolean isRetired() {
        return retired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
