/*
 * Bus event carrying a decoded profile bitmap, posted by RemoteCommunicator after it reads the
 * profile image asset.
 */
package com.ua.telrovik.wear.event;

import android.graphics.Bitmap;

public class UserProfileImageEvent {
    final Bitmap userProfileImage;

    public UserProfileImageEvent(Bitmap userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public Bitmap getUserProfileImage() {
        return userProfileImage;
    }
}
