/*
 * Background loader that copies an image, either content read from a URI or an in-memory bitmap,
 * into a temporary cache file through FileUtils. It returns a result holding that file and the
 * source URI.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ua.telrovik.loaders.BaseLoader;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class CacheFileLoader extends BaseLoader{

    private Uri uri;
    private FileUtils.FileFromSuffix fileSource;
    private String suffix;
    private Bitmap bitmap;
    private boolean isImageUnique;

    @Override
    protected Object loadData(){
        return loadFile();
    }

    public CacheFileLoader(Context context, Uri uri, FileUtils.FileFromSuffix imageType, String suffix, Bitmap bitmap, boolean isImageUnique) {
        super(context);
        this.uri = uri;
        this.fileSource = imageType;
        this.suffix = suffix;
        this.bitmap = bitmap;
        this.isImageUnique = isImageUnique;
    }

    /**
     * Returns null when the URI cannot be opened; CacheFileLoaderCallbacks.onFileLoaded turns that
     * null into an error.
     */
    protected CacheFileResult loadFile() {
        //Get file and send it back.
        CacheFileResult cacheFileResult = new CacheFileResult();

        if (bitmap == null) {
            InputStream stream;

            try {
                stream = getContext().getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                return null;
            }

            //Move stream to a file and return it.
            if (suffix == null) {
                // With no suffix this overload is called with true as its last argument, so
                // isImageUnique is not used on this path.
                cacheFileResult.file = FileUtils.cacheTempFile(getContext(), fileSource, stream, true);
            } else {
                cacheFileResult.file = FileUtils.cacheTempFile(getContext(), fileSource, suffix, stream, isImageUnique);
            }
        }
        else {
            // The bitmap path never reads the URI, yet the URI, which may be null, is still copied
            // into the result.
            cacheFileResult.file = FileUtils.cacheTempFile(getContext(), fileSource, suffix, BitmapDecoder.toStream(bitmap), isImageUnique);
        }

        cacheFileResult.uri = uri;

        return cacheFileResult;
    }
}
