package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;

/**
 * The photo options of R.array.edit_profile_photo_options: choose a photo (0), or take one (1).
 */
class PhotoOptionClickListener implements DialogInterface.OnClickListener {

    private final EditProfileFragment fragment;

    PhotoOptionClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            fragment.pickPhoto();
        } else if (which == 1) {
            fragment.capturePhoto();
        }
        dialog.dismiss();
    }
}
