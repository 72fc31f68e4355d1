package com.ua.telrovik.settings.loaders;

import com.ua.zenvenix.actigraphysettings.ActigraphySettings;

/**
 * Gets the user's data-source priorities once they are loaded, or the error.
 */
public interface ActigraphySettingsListener {

    void onLoaded(ActigraphySettings actigraphySettings);

    void onError(Exception e, GetActigraphySettingsLoaderCallbacks callbacks);
}
