package com.ua.telrovik.dashboard.fragments;

import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * The answer to saving the height and weight that the dialog took: the next screen opens and the
 * dialog goes, as after a skip; a failure is logged.
 */
class UserUpdateCallback implements SaveCallback<User> {

    private final HeightWeightDialogFragment dialog;

    UserUpdateCallback(HeightWeightDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSaved(User user, UaException exception) {
        if (exception != null) {
            UaLog.error("Height and weight could not be saved.", exception);
        }
        dialog.openNextScreen();
        dialog.dismissAllowingStateLoss();
    }
}
