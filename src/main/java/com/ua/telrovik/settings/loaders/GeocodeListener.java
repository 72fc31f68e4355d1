package com.ua.telrovik.settings.loaders;

/**
 * Gets the place found at a position, or the error.
 */
public interface GeocodeListener {

    void onGeocodeResult(GeocodeResult result);

    void onGeocodeError(Exception e, GoogleReverseGeocodeLoaderCallbacks callbacks);
}
