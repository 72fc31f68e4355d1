package com.ua.zenvenix.user.profilephoto;

import android.net.Uri;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Reads and replaces users' profile photos. A photo is found by its ref or by its user's ref.
 */
public interface UserProfilePhotoManager {

    UserProfilePhoto fetchCurrentProfilePhoto(Reference ref) throws UaException;

    Request fetchCurrentProfilePhoto(Reference ref, FetchCallback<UserProfilePhoto> callback);

    /**
     * Uploads the image behind the uri as the photo's new picture.
     */
    UserProfilePhoto updateUserProfilePhoto(Uri image, UserProfilePhoto photo) throws UaException;
}
