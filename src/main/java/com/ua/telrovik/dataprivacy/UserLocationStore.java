/*
 * Keeps the device's last known address parts in a private shared-preferences file. saveAddress
 * writes the postal code, country name, country code and city. Each getter reads one of them back,
 * or returns null if it was never stored. The injected application context must be set before any
 * call.
 */
package com.ua.telrovik.dataprivacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.util.StringUtils;

import javax.inject.Inject;

public class UserLocationStore
{
    private static final String PREFS_NAME = "deviceLocationManager";
    public static final String CITY_KEY = "city";
    public static final String POSTAL_CODE_KEY = "postalCode";
    public static final String COUNTRY_CODE_KEY = "countryCode";
    public static final String COUNTRY_NAME_KEY = "countryName";

    @Inject @ForApplication Context context;

    /**
     * Fields for which StringUtils.isEmpty is true are skipped, so an address lacking a postal
     * code leaves the previously saved one in place. apply() updates memory at once and writes to
     * disk in the background.
     */
    public void saveAddress(Address address) {
        SharedPreferences.Editor editor = getPreferences().edit();

        if (!StringUtils.isEmpty(address.getPostalCode())) {
            editor.putString(POSTAL_CODE_KEY, address.getPostalCode());
        }

        if (!StringUtils.isEmpty(address.getCountryName())) {
            editor.putString(COUNTRY_NAME_KEY, address.getCountryName());
        }

        if (!StringUtils.isEmpty(address.getCountryCode())) {
            editor.putString(COUNTRY_CODE_KEY, address.getCountryCode());
        }

        if (!StringUtils.isEmpty(address.getLocality())) {
            editor.putString(CITY_KEY, address.getLocality());
        }

        editor.apply();
    }

    public String getPostalCode() {
        return getPreferences().getString(POSTAL_CODE_KEY, null);
    }

    public String getCountryName() {
        return getPreferences().getString(COUNTRY_NAME_KEY, null);
    }

    public String getCountryCode() {
        return getPreferences().getString(COUNTRY_CODE_KEY, null);
    }

    public String getCity() {
        return getPreferences().getString(CITY_KEY, null);
    }

    /**
     * Fetched on each call; being protected, it lets a subclass supply other preferences.
     */
    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
