package com.ua.telrovik.login.fragments;

import android.net.Uri;

import com.ua.telrovik.util.CircleTransform;

import java.io.File;

/**
 * Keeps the resized photo once it is cached, and shows it.
 */
class CacheFileCallbackImpl implements com.ua.telrovik.util.CacheFileCallback {
    private final PersonalizeFragment fragment;

    CacheFileCallbackImpl(PersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        fragment.hideSpinner();
        // The resized copy just cached is the photo to save (a bitmap's result carries no uri).
        fragment.photoUri = Uri.fromFile(file);
        com.squareup.picasso.Picasso.with(fragment.getActivity()).load(file).transform(new CircleTransform())
                .into(fragment.mProfilePictureImageView);
    }

    @Override
    public void onError(Exception e) {
        fragment.hideSpinner();
        fragment.showImageError(e);
    }
}
