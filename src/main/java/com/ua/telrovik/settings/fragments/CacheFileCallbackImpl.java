package com.ua.telrovik.settings.fragments;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CircleTransform;

import java.io.File;

/**
 * Shows the new photo's cached thumbnail; the photo itself is sent when the profile is saved.
 */
class CacheFileCallbackImpl implements CacheFileCallback {

    private final EditProfileFragment fragment;

    CacheFileCallbackImpl(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        if (!fragment.isAdded()) {
            return;
        }
        Picasso.with(fragment.getContext())
               .load(file)
               .transform(new CircleTransform())
               .fit()
               .centerCrop()
               .into(fragment.mProfilePictureImageView);
        fragment.notifyActivityOfChanges();
    }

    @Override
    public void onError(Exception e) {
        fragment.onPhotoError(e);
    }
}
