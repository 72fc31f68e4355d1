package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;

/**
 * Logs out when the user confirms.
 */
class LogoutDialogListener implements DialogInterface.OnClickListener {

    private final SettingsFragment fragment;

    LogoutDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.logout();
        }
        dialog.dismiss();
    }
}
