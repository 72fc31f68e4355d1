package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.challenges.loaders.results.ContactListResult;

/**
 * Receives a page of the phone's contacts from ContactLoaderCallbacks.
 */
public interface ContactLoaderCallbacksBase {

    void onLoaded(ContactListResult result);

    void onLoadFailed(Exception exception, ContactLoaderCallbacks callbacks);
}
