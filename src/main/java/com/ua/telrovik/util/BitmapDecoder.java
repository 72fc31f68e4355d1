package com.ua.telrovik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The names that the post, profile and contact screens use for BitmapUtils' work: decoding and
 * orienting photos, video thumbnails, and the profile picture kept while its upload is pending.
 */
public class BitmapDecoder {

    public static Bitmap decodeFile(File file, int width, int height) throws IOException {
        return BitmapUtils.resizeBitmap(file, width, height);
    }

    public static Bitmap decodeFile(File file, DisplayMetrics displayMetrics) throws IOException {
        return BitmapUtils.getBitmapThumbnail(file, displayMetrics);
    }

    public static Bitmap decodeBitmap(File file, DisplayMetrics displayMetrics) throws IOException {
        return BitmapUtils.getBitmapThumbnail(file, displayMetrics);
    }

    public static Bitmap correctOrientation(Bitmap bitmap, String photoPath, int width, int height) {
        return BitmapUtils.rotatePhotoBitmap(bitmap, photoPath, width, height);
    }

    public static File normalizeOrientation(File photoFile) {
        return BitmapUtils.rotatePhotoFile(photoFile);
    }

    public static Bitmap createVideoThumbnail(File videoFile) {
        return BitmapUtils.getThumbnailForVideo(videoFile);
    }

    public static InputStream toStream(Bitmap bitmap) {
        return BitmapUtils.getInputStreamFromBitmap(bitmap);
    }

    public static File saveBitmap(Bitmap bitmap, long id, Context context) {
        return BitmapUtils.getFileFromContactBitmap(bitmap, id, context);
    }

    /**
     * Keeps the new profile picture to show until the uploaded one is served.
     */
    public static void decode(Uri picture) {
        BitmapUtils.saveCachedProfilePicture(picture);
    }

    public static Uri getProfilePictureUri() {
        return BitmapUtils.getCachedProfilePicture();
    }

    public static Uri getPhotoUri() {
        return BitmapUtils.getCachedProfilePicture();
    }

    public static Uri getPendingPhotoUri() {
        return BitmapUtils.getCachedProfilePicture();
    }

    public static void clearCache() {
        BitmapUtils.clearCachedProfilePicture();
    }
}
