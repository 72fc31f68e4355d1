package com.ua.zenvenix.autocomplete;

import com.ua.zenvenix.UaException;

/**
 * Told when the local autocompletion list has been refreshed.
 */
public interface AutocompleteUpdateCallback {

    void onUpdated(Boolean updated, UaException exception);
}
