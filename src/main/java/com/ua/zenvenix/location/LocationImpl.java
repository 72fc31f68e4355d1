package com.ua.zenvenix.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationImpl implements Location {

    public static final Parcelable.Creator<LocationImpl> CREATOR = new Parcelable.Creator<LocationImpl>() {
        @Override
        public LocationImpl createFromParcel(Parcel source) {
            LocationImpl location = new LocationImpl();
            location.country = source.readString();
            location.region = source.readString();
            location.locality = source.readString();
            location.address = source.readString();
            return location;
        }

        @Override
        public LocationImpl[] newArray(int size) {
            return new LocationImpl[size];
        }
    };

    @SerializedName("country")
    String country;

    @SerializedName("region")
    String region;

    @SerializedName("locality")
    String locality;

    @SerializedName("address")
    String address;

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String getLocality() {
        return locality;
    }

    @Override
    public void setLocality(String locality) {
        this.locality = locality;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(region);
        dest.writeString(locality);
        dest.writeString(address);
    }
}
