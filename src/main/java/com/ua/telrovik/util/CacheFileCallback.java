package com.ua.telrovik.util;

import android.net.Uri;

import java.io.File;

/**
 * Told when CacheFileLoaderCallbacks has cached a file, or could not.
 */
public interface CacheFileCallback {

    void onFileCached(Uri uri, File file);

    void onError(Exception e);
}
