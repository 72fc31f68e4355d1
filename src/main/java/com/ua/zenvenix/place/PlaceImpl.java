package com.ua.zenvenix.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * The place transfer object.
 */
public class PlaceImpl extends ApiTransferObject implements Place {

    public static final Parcelable.Creator<PlaceImpl> CREATOR = new Parcelable.Creator<PlaceImpl>() {
        @Override
        public PlaceImpl createFromParcel(Parcel source) {
            return new PlaceImpl(source);
        }

        @Override
        public PlaceImpl[] newArray(int size) {
            return new PlaceImpl[size];
        }
    };

    @SerializedName("name")
    String name;
    @SerializedName("address")
    String address;
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;

    public PlaceImpl() {
        super();
    }

    private PlaceImpl(Parcel in) {
        super(in);
        name = in.readString();
        address = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public EntityRef<Place> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<Place>(self.getId(), self.getHref());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }
}
