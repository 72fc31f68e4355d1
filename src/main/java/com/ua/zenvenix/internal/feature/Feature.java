package com.ua.zenvenix.internal.feature;

import android.os.Parcelable;

import com.ua.zenvenix.Entity;

/**
 * Represents a feature in the API
 */
public interface Feature extends Parcelable, Entity{
    /**
     * Callers here skip any feature whose type is null.
     */
    FeatureType getFeatureType();
}
