package com.ua.telrovik.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ua.telrovik.R;

/**
 * The nutrition service no longer accepts the app's authorization: the user is told to connect
 * it again from Apps and Devices.
 */
public class MfpAuthErrorDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.mfp_auth_error_title)
                .setMessage(R.string.mfp_auth_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
