package com.ua.zenvenix.autocomplete;

/**
 * Which users the mention autocompletion offers.
 */
public final class Autocomplete {

    public enum Filter {
        FRIEND, ALL
    }

    private Autocomplete() {
    }
}
