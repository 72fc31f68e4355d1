package com.ua.telrovik.ui;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales an image to a width, keeping its proportions. Smaller images are scaled up only when
 * asked to.
 */
public class ImageTransform implements Transformation {

    private final int width;
    private final boolean scaleUp;

    public ImageTransform(int width, boolean scaleUp) {
        this.width = width;
        this.scaleUp = scaleUp;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (width <= 0 || source.getWidth() == width || (source.getWidth() < width && !scaleUp)) {
            return source;
        }
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    @Override
    public String key() {
        return "width" + width + (scaleUp ? "up" : "");
    }
}
