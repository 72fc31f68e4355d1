package com.ua.telrovik.dashboard.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.util.CacheFileCallback;

import java.io.File;

/**
 * The post's photo, saved for sharing, is handed to Instagram.
 */
class CacheFileCallbacks implements CacheFileCallback {

    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    private final SinglePostActivity activity;

    CacheFileCallbacks(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        activity.hideSpinner();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setPackage(INSTAGRAM_PACKAGE);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(share);
    }

    @Override
    public void onError(Exception e) {
        activity.hideSpinner();
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
