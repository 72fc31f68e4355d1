package com.ua.telrovik.util;

import android.net.Uri;

import java.io.File;

/**
 * A file that CacheFileLoader cached, and the uri it was read from (null for a bitmap).
 */
public class CacheFileResult {

    public Uri uri;
    public File file;
}
