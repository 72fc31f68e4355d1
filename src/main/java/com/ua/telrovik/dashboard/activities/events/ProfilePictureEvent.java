package com.ua.telrovik.dashboard.activities.events;

import android.net.Uri;

/**
 * A new profile picture: the local file just chosen (uri) or the saved photo's address (url).
 */
public class ProfilePictureEvent {

    public final Uri uri;
    public final String url;

    public ProfilePictureEvent(Uri uri) {
        this.uri = uri;
        this.url = null;
    }

    public ProfilePictureEvent(String url) {
        this.uri = null;
        this.url = url;
    }
}
