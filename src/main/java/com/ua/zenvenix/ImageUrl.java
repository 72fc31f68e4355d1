package com.ua.zenvenix;

import android.os.Parcelable;

/**
 * An image in several sizes.
 */
public interface ImageUrl extends Parcelable {
    String getSmall();

    String getMedium();

    String getLarge();

    /**
     * The image scaled to fit width x height.
     */
    String getCustom(int width, int height);
}
