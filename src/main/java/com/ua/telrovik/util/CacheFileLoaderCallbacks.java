/*
 * Runs CacheFileLoader through a LoaderManager and routes its outcome to a CacheFileCallback. The
 * three start methods pack their arguments into a Bundle under fixed keys; buildLoader unpacks
 * them into a loader. deliverResult then hands the result to onFileLoaded, which reports either
 * the cached URI and file or an error.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.io.FileNotFoundException;

public class CacheFileLoaderCallbacks extends BaseLoaderCallbacks {

    @Override
    public void deliverResult(Object data) {
        onFileLoaded((CacheFileResult)data);
    }

    @Override
    protected BaseLoader createLoader(Bundle b) {
        CacheFileLoader loader;
        loader = buildLoader(b);
        return loader;
    }

    public CacheFileLoaderCallbacks(Context context) {
        super(context);
    }

    /**
     * Keys the start method did not set come back as null (URI, suffix, bitmap) or false (unique
     * flag). The file-source name must match a FileFromSuffix constant, or valueOf throws
     * IllegalArgumentException.
     */
    protected CacheFileLoader buildLoader(Bundle b) {
        Uri uri = b.getParcelable("key_uri");
        FileUtils.FileFromSuffix fileFromSource = FileUtils.FileFromSuffix.valueOf(b.getString("key_file_from_suffix"));
        String suffix = b.getString("key_suffix");
        Bitmap bitmap = b.getParcelable("key_bitmap");
        boolean isImageUnique = b.getBoolean("key_is_image_unique");
        return new CacheFileLoader(context, uri, fileFromSource, suffix, bitmap, isImageUnique);
    }

    /**
     * A null result, which the loader returns when the URI cannot be opened, is reported as a
     * FileNotFoundException through onLoadError.
     */
    public void onFileLoaded(CacheFileResult cacheFileResult) {
        if (cacheFileResult != null) {
            ((CacheFileCallback)callback).onFileCached(cacheFileResult.uri, cacheFileResult.file);
        }
        else {
            onLoadError(new FileNotFoundException("File cache returned null response."));
        }
    }

    @Override
    public void onLoadError(Exception e) {
        ((CacheFileCallback)callback).onError(e);
    }

    /**
     * Sets no suffix, so the loader takes its no-suffix path.
     */
    public void startLoad(android.support.v4.app.LoaderManager manager, Uri uri, FileUtils.FileFromSuffix imageType) {
        Bundle b = new Bundle();
        b.putParcelable("key_uri", uri);
        b.putString("key_file_from_suffix", imageType.toString());
        super.startLoader(manager, b);
    }

    public void startLoadWithSuffix(android.support.v4.app.LoaderManager manager, Uri uri, FileUtils.FileFromSuffix imageType, String suffix, boolean isImageUnique) {
        Bundle b = new Bundle();
        b.putParcelable("key_uri", uri);
        b.putString("key_file_from_suffix", imageType.toString());
        b.putString("key_suffix", suffix);
        b.putBoolean("key_is_image_unique", isImageUnique);
        super.startLoader(manager, b);
    }

    /**
     * Sets no URI, so the file is written from the bitmap and the delivered URI is null.
     */
    public void startLoadBitmap(android.support.v4.app.LoaderManager manager, Bitmap bitmap, FileUtils.FileFromSuffix imageType, String suffix, boolean isImageUnique) {
        Bundle b = new Bundle();
        b.putString("key_file_from_suffix", imageType.toString());
        b.putString("key_suffix", suffix);
        b.putParcelable("key_bitmap", bitmap);
        b.putBoolean("key_is_image_unique", isImageUnique);
        super.startLoader(manager, b);
    }
}
