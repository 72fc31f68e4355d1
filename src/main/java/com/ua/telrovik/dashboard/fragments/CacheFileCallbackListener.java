package com.ua.telrovik.dashboard.fragments;

import android.net.Uri;

import com.ua.telrovik.util.CacheFileCallback;
import com.ua.zenvenix.UaLog;

import java.io.File;

/**
 * The user dashboard's file caching: the spinner it showed goes once the file is cached or fails.
 */
class CacheFileCallbackListener implements CacheFileCallback {

    private final UserDashboardFragment fragment;

    CacheFileCallbackListener(UserDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        fragment.hideSpinner();
    }

    @Override
    public void onError(Exception e) {
        fragment.hideSpinner();
        UaLog.error("The dashboard's file could not be cached.", e);
    }
}
