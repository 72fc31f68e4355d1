package com.ua.zenvenix.location;

import android.os.Parcelable;

/**
 * Where a user lives: country code, region and locality.
 */
public interface Location extends Parcelable {
    String getCountry();

    void setCountry(String country);

    String getRegion();

    void setRegion(String region);

    String getLocality();

    void setLocality(String locality);

    String getAddress();

    void setAddress(String address);
}
