/*
 * Holds a Uri and a File together as a plain pair of public fields.
 */
package com.ua.telrovik.util;

import android.net.Uri;

import java.io.File;

public class CacheFileResponse {
    public Uri uri;
    public File file;
}
