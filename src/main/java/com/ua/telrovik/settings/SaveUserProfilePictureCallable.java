/*
 * Saves a new profile picture for a user, showing it locally before uploading it.
 * saveProfilePicture caches the image from the Uri, posts a ProfilePictureEvent and invalidates
 * the old picture. It then fetches the user's current photo record and uploads the new image
 * against it. On a UaException it undoes the local steps and rethrows.
 */
package com.ua.telrovik.settings;

import android.content.Context;
import android.net.Uri;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dashboard.activities.events.ProfilePictureEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.BitmapUtils;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.profilephoto.UserProfilePhoto;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoRef;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class SaveUserProfilePictureCallable implements Callable {

    @Inject UserProfilePhotoManager userProfilePhotoManager;
    @Inject EventBus eventBus;
    @ForApplication @Inject Context context;

    private User user;
    private Uri pictureUri;

    @Override
    public User call() throws Exception {
        return saveProfilePicture();
    }

    public SaveUserProfilePictureCallable(User user, Uri pictureUri) {
        BaseApplication.inject(this);

        this.user = user;
        this.pictureUri = pictureUri;
    }

    public User saveProfilePicture() throws Exception {
        // These three local steps run before the upload, so listeners see the new picture even if
        // the upload later fails.
        BitmapUtils.saveCachedProfilePicture(pictureUri);
        eventBus.post(new ProfilePictureEvent(pictureUri));
        ProfileUtils.invalidateProfilePic(context, user.getUserProfilePhoto());

        try {
            // The current photo record is looked up by the user's id and passed to the update
            // together with the new Uri.
            UserProfilePhoto userProfilePhoto = userProfilePhotoManager.fetchCurrentProfilePhoto(UserProfilePhotoRef.getBuilder().setId(user.getId()).build());
            userProfilePhotoManager.updateUserProfilePhoto(
                    pictureUri,
                    userProfilePhoto
            );
        } catch (UaException e) {
            UaLog.error("Save User Profile Data: Could not save profile photo", e);

            // The rollback mirrors the earlier steps: it clears the cache and points listeners
            // back at the old picture's URL before rethrowing to the caller of call.
            BitmapUtils.clearCachedProfilePicture();
            eventBus.post(new ProfilePictureEvent(ProfileUtils.getPictureUrl(context, user.getUserProfilePhoto())));
            throw e;
        }

        // Returns the user it was given, not a refreshed copy.
        return user;
    }
}
