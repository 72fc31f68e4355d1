package com.ua.telrovik.login.activities;

import android.net.Uri;

import com.ua.telrovik.util.CacheFileCallback;

import java.io.File;

/**
 * Hands a photo picked from the documents picker to the personalize screen once it is cached.
 */
class FileCacheCallback implements CacheFileCallback {
    private final PersonalizeActivity activity;

    FileCacheCallback(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        activity.hideSpinner();
        activity.personalizeFragment.loadPhoto(file);
    }

    @Override
    public void onError(Exception e) {
        activity.hideSpinner();
        activity.logout();
    }
}
