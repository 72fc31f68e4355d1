package com.ua.telrovik.settings;

/**
 * Told when the user taps a device that this phone does not support.
 */
public interface ConnectionListener {

    void onRestrictedClick();
}
