package com.ua.telrovik.settings.loaders;

/**
 * Whether a privacy level was saved.
 */
public class PrivacyResult {

    private final boolean success;

    public PrivacyResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
