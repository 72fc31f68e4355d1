package com.ua.telrovik.settings.loaders;

/**
 * Gets the outcome of saving a privacy level.
 */
public interface PrivacyListener {

    void onPrivacyResult(PrivacyResult result);
}
