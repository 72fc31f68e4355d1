package com.ua.telrovik.login.navigation;

/**
 * Asks for the paired devices to be forgotten when another user signs in; the band too when
 * unpairBand is set.
 */
public class ForgetDevicesEvent {
    private final boolean unpairBand;

    public ForgetDevicesEvent(boolean unpairBand) {
        this.unpairBand = unpairBand;
    }

    public boolean shouldUnpairBand() {
        return unpairBand;
    }
}
