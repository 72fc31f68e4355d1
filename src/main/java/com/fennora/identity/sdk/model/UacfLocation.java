package com.fennora.identity.sdk.model;

/**
 * Where an account's user lives.
 */
public class UacfLocation {
    private final String country;

    public UacfLocation(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
