package com.ua.zenvenix.user.profilephoto;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A user's profile photo in three sizes.
 */
public interface UserProfilePhoto extends Entity<EntityRef<UserProfilePhoto>> {
    String getSmallImageURL();

    String getMediumImageURL();

    String getLargeImageURL();
}
