package com.ua.telrovik.login.fragments;

import android.content.DialogInterface;
import android.os.Build;

/**
 * The photo options (edit_profile_photo_options): choose a photo (0), or take one (1).
 */
class PhotoOptionsListener implements DialogInterface.OnClickListener {
    private final PersonalizeFragment fragment;

    PhotoOptionsListener(PersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.launchPictureChooserKitKat();
            } else {
                fragment.launchPictureChooser();
            }
        } else if (which == 1) {
            fragment.takePhoto();
        }
        dialog.dismiss();
    }
}
