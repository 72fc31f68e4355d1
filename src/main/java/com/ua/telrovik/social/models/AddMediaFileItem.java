package com.ua.telrovik.social.models;

/**
 * Media item that stands for the add (plus) button in a media list.
 */
public class AddMediaFileItem extends MediaFile {
    /**
     * Carries no file, uri or bitmap; only its type marks it as the add button.
     */
    public AddMediaFileItem() {
        super(null, null, null, MediaType.PLUS_BUTTON);
    }
}
