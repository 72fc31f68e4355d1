/*
 * Rescales bitmap drawables so they cover a requested box while keeping their aspect ratio. Null
 * drawables, non-bitmap drawables, bitmap drawables with no bitmap, and non-positive target sizes
 * are returned unchanged.
 */
package com.htc.watch.companion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {

    public static Drawable getScaleDrawable(Context context, Drawable drawable, int newWidth, int newHeight){
        if (null == drawable || !(drawable instanceof BitmapDrawable) || newWidth <= 0 || newHeight <= 0){
            return drawable;
        }

        BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (null == bitmap){
            return drawable;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] scaleWidthHeight = getFixedScaledSize(width, height, newWidth, newHeight);
        // Passing true enables bilinear filtering for a smoother result; the new drawable is bound
        // to the context's resources.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidthHeight[0], scaleWidthHeight[1], true);
        drawable = new BitmapDrawable(context.getResources(), scaledBitmap);

        return drawable;
    }

    /**
     * Scales the source size to cover the requested size, keeping the aspect ratio.
     */
    private static int[] getFixedScaledSize(int srcWitdh, int srcHeight, int newWidth, int newHeight){
        int width;
        int height;

        // The caller has already rejected non-positive targets, so these divisions never divide by
        // zero.
        float xRatio = ((float)srcWitdh)/newWidth;
        float yRatio = ((float)srcHeight)/newHeight;
        // The smaller ratio sets the fixed side so the other side overflows the box. For example,
        // 200x100 scaled to 50x50 gives xRatio 4 and yRatio 2, so height becomes 50 and width
        // 200/2 = 100, giving 100x50.
        if (xRatio < yRatio){
            // fix to newWidth
            width = newWidth;
            // The cast truncates, so the free side can come out one pixel short of the exact
            // proportion.
            height = (int)(srcHeight/xRatio);
        }else{
            // fix to newHeight
            height = newHeight;
            width = (int)(srcWitdh/yRatio);
        }

        return new int[]{width,height};
    }
}
