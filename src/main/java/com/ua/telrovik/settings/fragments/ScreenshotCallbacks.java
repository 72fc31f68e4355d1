package com.ua.telrovik.settings.fragments;

import android.net.Uri;

import com.ua.telrovik.R;
import com.ua.telrovik.util.CacheFileCallback;

import java.io.File;

/**
 * Attaches the picked screenshot once it has been copied into the cache.
 */
class ScreenshotCallbacks implements CacheFileCallback {

    private final ReportAProblemFragment fragment;

    ScreenshotCallbacks(ReportAProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        fragment.hideSpinner();
        fragment.setScreenshotFile(file);
    }

    @Override
    public void onError(Exception e) {
        fragment.hideSpinner();
        fragment.showToast(R.string.write_post_could_not_attach_media);
    }
}
