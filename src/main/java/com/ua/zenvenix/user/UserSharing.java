package com.ua.zenvenix.user;

import android.os.Parcelable;

/**
 * Where the user's activity is shared.
 */
public interface UserSharing extends Parcelable {
    Boolean getFacebook();

    Boolean getTwitter();
}
