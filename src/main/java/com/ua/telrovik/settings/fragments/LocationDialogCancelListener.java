package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;

/**
 * A cancelled "use the detected location?" dialog keeps the stored location.
 */
class LocationDialogCancelListener implements DialogInterface.OnCancelListener {

    private final EditProfileFragment fragment;

    LocationDialogCancelListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.location = fragment.profileUser.getLocation();
        fragment.refreshLocationText();
    }
}
