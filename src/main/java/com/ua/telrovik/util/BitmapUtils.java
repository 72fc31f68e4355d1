/*
 * Decodes photo files into down-sampled bitmaps and turns them upright according to their EXIF
 * orientation tag. It also converts bitmaps into JPEG or PNG bytes, temporary files, view
 * snapshots and video thumbnails. The decoding path runs resizeBitmap, which sizes the decode
 * through calculateInSampleSize and then applies a rotateBitmap helper. rotatePhotoFile and
 * rotatePhotoBitmap repeat the same EXIF switch on a full-size file or on an already decoded
 * bitmap. A separate group stores a profile picture Uri and its save time in shared preferences,
 * and hands the Uri back only while it is fresh.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.UaLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Freshness window for the cached profile picture, in milliseconds: 15 * 60 * 1000 = 900000,
     * which is fifteen minutes.
     */
    private static long PROFILE_PICTURE_STALE_TIMEOUT = 15 * 60 * 1000;


    public static Bitmap getBitmapThumbnail(File photoFile, DisplayMetrics displayMetrics) throws IOException {
        // Converts 95 dp into pixels for the current screen density, so at a density of 2.0 the
        // target is 190 x 190 pixels; the float is truncated to int when passed on.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, displayMetrics);
        return resizeBitmap(photoFile, (int) size, (int) size);
    }

    public static Bitmap resizeBitmap(File photoFile, int width, int height) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode reads only the image size into outWidth
        // and outHeight and allocates no pixels, which calculateInSampleSize needs before the real
        // decode.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

        // Must be set before inJustDecodeBounds is cleared, so the second decode loads a
        // power-of-two reduced image rather than the full one.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap returnThumbnail = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

        // The EXIF tag is read from the file rather than the bitmap, because decoding drops the
        // metadata; a missing tag defaults to ORIENTATION_NORMAL and the bitmap is returned
        // unrotated.
        ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                returnThumbnail = rotateBitmap(returnThumbnail, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                returnThumbnail = rotateBitmap(returnThumbnail, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // Rotating by -90 gives the same result as rotating 270 degrees clockwise.
                returnThumbnail = rotateBitmap(returnThumbnail, -90);
                break;
        }

        return returnThumbnail;
    }

    public static File rotatePhotoFile(File photoFile) {
        Bitmap rotatedBitmap = null;
        // Starts as the input file, so a null file comes back as null, and a decode or EXIF
        // failure returns the original file unchanged.
        File newFile = photoFile;
        if (photoFile != null) {
            try {

                rotatedBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());

                ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotatedBitmap = rotateBitmap(rotatedBitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotatedBitmap = rotateBitmap(rotatedBitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotatedBitmap = rotateBitmap(rotatedBitmap, -90);
                        break;
                }
            } catch (IOException ex) {
                UaLog.error("IOException in rotatePhotoFile", ex);
                rotatedBitmap = null;
            } catch (OutOfMemoryError ex) {
                UaLog.error("OutOfMemoryError in rotatePhotoFile", ex);
                rotatedBitmap = null;
            }
        }

        // Whenever a bitmap was decoded, it is re-encoded as a JPEG at quality 90 into a new
        // cached file, even when the orientation was normal and no rotation took place.
        if (rotatedBitmap != null) {
            newFile = FileUtils.cacheTempFile(BaseApplication.getInstance(), FileUtils.FileFromSuffix.POST, "jpg", getInputStreamFromBitmap(rotatedBitmap), true);
        }

        return newFile;
    }

    public static Bitmap rotatePhotoBitmap(Bitmap bitmap, String photoPath, int width, int height) {
        Bitmap rotatedBitmap = bitmap;
        try {

            // On an IOException or OutOfMemoryError the bitmap passed in is returned as it is;
            // width and height give the source region, measured from the top-left corner, that is
            // rotated, and they must fit within the bitmap.
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateBitmap(rotatedBitmap, 90, width, height);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateBitmap(rotatedBitmap, 180, width, height);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateBitmap(rotatedBitmap, -90, width, height);
                    break;
            }
        } catch (IOException ex) {
            UaLog.error("IOException in rotatePhotoFile", ex);
        } catch (OutOfMemoryError ex) {
            UaLog.error("OutOfMemoryError in rotatePhotoFile", ex);
        }

        return rotatedBitmap;
    }

    /**
     * Doubles the sample size while half of each dimension, divided by it, still exceeds the
     * request. For a 4000 x 3000 image and a 250 x 250 request, the halves are 2000 and 1500: 1
     * becomes 2, 2 becomes 4 and 4 becomes 8, then 1500 / 8 = 187 is not above 250, so the result
     * is 8 and the decode is 500 x 375. Images already within the request keep 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only one dimension needs to exceed the request for down-sampling to be considered, but
        // the loop below stops as soon as either half would drop to the request or below.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
    
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // The filter flag gives smoothed pixels, and for 90 and -90 degrees the returned bitmap
        // has its width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static ByteArrayInputStream getInputStreamFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compresses the whole image into memory at JPEG quality 90 and wraps the bytes, so the
        // stream can be read without any file I/O.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public static Bitmap getThumbnailForVideo(File videoFile) {
        // MINI_KIND asks the platform for a small thumbnail frame; the result can be null when no
        // frame can be extracted.
        return ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
    }

    public static void saveCachedProfilePicture(Uri picture) {
        SharedPreferencesUtils sharedPreferenceUtils = new SharedPreferencesUtils();
        sharedPreferenceUtils.setProfilePictureUri(picture);
        // Stores the current time with the Uri, and getCachedProfilePicture measures freshness
        // against this timestamp.
        sharedPreferenceUtils.setProfilePictureTimestamp(System.currentTimeMillis());
    }

    public static void clearCachedProfilePicture() {
        SharedPreferencesUtils sharedPreferenceUtils = new SharedPreferencesUtils();
        // Only the timestamp is reset to 0, which leaves the Uri in place but makes the freshness
        // check in getCachedProfilePicture fail from then on.
        sharedPreferenceUtils.setProfilePictureTimestamp(0L);
    }

    public static Uri getCachedProfilePicture() {
        SharedPreferencesUtils sharedPreferenceUtils = new SharedPreferencesUtils();
        long timeStamp = sharedPreferenceUtils.getProfilePictureTimestamp();

        // A picture saved ten minutes ago gives 600000 < 900000 and its Uri is returned; after
        // clearCachedProfilePicture the difference equals the current time, which far exceeds the
        // window, so null is returned.
        if (System.currentTimeMillis() - timeStamp < PROFILE_PICTURE_STALE_TIMEOUT) {
            return sharedPreferenceUtils.getProfilePictureUri();
        }

        return null;
    }

    public static File getFileFromContactBitmap(Bitmap bitmap, long chatId, Context context) {
        File file = null;
        try {
            // The name depends only on chatId, so the file for the same chat in the cache
            // directory is reused and overwritten on each call.
            String fileName = "underarmourContactPic" + chatId;
            file = new File(context.getCacheDir(), fileName);
            file.createNewFile();
            ByteArrayOutputStream boas = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, boas);
            byte[] byteArray = boas.toByteArray();

            FileOutputStream fileOutputStream;
            fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(byteArray);
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file handle even if write or flush throws; that
                // IOException then reaches the catch below, which deletes the partial file and
                // returns null.
                fileOutputStream.close();
            }

        } catch (FileNotFoundException e) {
            if ( null != file ) {
                file.delete();
            }
            file = null;

        } catch (IOException e) {
            if ( null != file ) {
                file.delete();
            }
            file = null;
        }

        return file;
    }

    public static Bitmap getBitmapFromView(View v) {
        // The view must already be laid out, because a width or height of 0 makes
        // Bitmap.createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        Drawable bgDrawable =v.getBackground();
        // Without a background drawable, the canvas is filled with white first, so areas the view
        // leaves transparent appear white in the snapshot.
        if (bgDrawable!=null) {
            bgDrawable.draw(c);
        } else{
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return returnedBitmap;
    }

}
