package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;

/**
 * The photo options of R.array.edit_profile_photo_options: take a photo, or choose one.
 */
class PhotoOptionClickListener implements DialogInterface.OnClickListener {

    private final EditProfileFragment fragment;

    PhotoOptionClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            fragment.capturePhoto();
        } else if (which == 1) {
            fragment.pickPhoto();
        }
        dialog.dismiss();
    }
}
