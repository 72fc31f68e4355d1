package com.ua.telrovik.settings.services;

import android.os.Handler;
import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Says whether the profile was saved, when the caller asked for a message.
 */
class UserUpdateCallback implements SaveCallback<User> {

    private final SaveUserProfileService service;
    private final boolean showToast;

    UserUpdateCallback(SaveUserProfileService service, boolean showToast) {
        this.service = service;
        this.showToast = showToast;
    }

    @Override
    public void onSaved(User user, UaException exception) {
        if (exception != null) {
            UaLog.error("Save User Profile Data: could not save the profile", exception);
        }
        if (showToast) {
            final int message = exception == null ? R.string.profile_saved : R.string.error_save_profile;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    service.mToast.setText(message);
                    service.mToast.show();
                }
            });
        }
    }
}
