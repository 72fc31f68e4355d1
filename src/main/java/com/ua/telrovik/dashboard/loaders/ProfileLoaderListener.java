package com.ua.telrovik.dashboard.loaders;

/**
 * Receives what a profile load gives: the profile item built from it, or the error with the
 * callbacks to retry through.
 */
public interface ProfileLoaderListener<PROFILE_ITEM> {

    void onProfileLoaded(PROFILE_ITEM item);

    void onError(Exception exception, BaseProfileLoaderCallbacks callbacks);
}
