package com.ua.telrovik.dataprivacy.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ua.telrovik.R;

import javax.inject.Inject;

/**
 * Tells the user that the privacy choices could not be saved, so that they try again.
 */
public class PrivacyConsentSaveFailureAlertDialogFragment extends DialogFragment {

    @Inject
    public PrivacyConsentSaveFailureAlertDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.network_error_dialog_title)
                .setMessage(R.string.network_error_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
