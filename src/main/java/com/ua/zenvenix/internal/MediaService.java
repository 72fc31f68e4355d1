package com.ua.zenvenix.internal;

import android.net.Uri;

import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;

/**
 * Uploads a photo or a video for an entity, such as a workout or a story.
 */
public interface MediaService<T extends Resource> {

    /**
     * Sends the media behind the uri, reporting its stages to the callback (which may be null).
     */
    void upload(T entity, Uri media, UploadCallback<T> callback) throws UaException;
}
