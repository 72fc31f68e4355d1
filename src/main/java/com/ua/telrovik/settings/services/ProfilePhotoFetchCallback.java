package com.ua.telrovik.settings.services;

import android.net.Uri;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.profilephoto.UserProfilePhoto;

/**
 * Once the user's current photo entry is known, uploads the new picture into it.
 */
class ProfilePhotoFetchCallback implements FetchCallback<UserProfilePhoto> {

    private final SaveUserProfileService service;
    private final Uri picture;
    private final User user;

    ProfilePhotoFetchCallback(SaveUserProfileService service, Uri picture, User user) {
        this.service = service;
        this.picture = picture;
        this.user = user;
    }

    @Override
    public void onFetched(final UserProfilePhoto photo, UaException exception) {
        if (exception != null || photo == null) {
            service.logPhotoSaveError(" for user " + user.getId() + ": " + exception);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    service.mUaSdk.getUserProfilePhotoManager().updateUserProfilePhoto(picture, photo);
                } catch (UaException e) {
                    service.logPhotoSaveError(": " + e.getMessage());
                }
            }
        }).start();
    }
}
