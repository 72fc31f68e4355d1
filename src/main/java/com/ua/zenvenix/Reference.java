package com.ua.zenvenix;

import android.os.Parcelable;

/**
 * Points at a resource on the server: its id and its href (a path with optional query).
 */
public interface Reference extends Parcelable {
    String getId();

    String getHref();
}
