package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;

/**
 * The answer to "use the detected location?": yes keeps it for the save, no goes back to the
 * stored one.
 */
class LocationDialogClickListener implements DialogInterface.OnClickListener {

    private final EditProfileFragment fragment;

    LocationDialogClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            fragment.location = fragment.profileUser.getLocation();
        }
        fragment.refreshLocationText();
        fragment.notifyActivityOfChanges();
    }
}
