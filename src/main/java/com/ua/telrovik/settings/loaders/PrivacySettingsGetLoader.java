package com.ua.telrovik.settings.loaders;

/**
 * Gets the user's privacy levels once they are loaded.
 */
public interface PrivacySettingsGetLoader {

    void onLoaded(PrivacySettings privacySettings);
}
