package com.ua.zenvenix.internal.feature;

import android.os.Parcelable;

import com.ua.zenvenix.Entity;

import java.util.EnumSet;

/**
 * Represents a set of features in the API
 */
public interface FeatureSet extends Parcelable, Entity {
    boolean hasFeatureAvailable(FeatureType feature);

    /**
     * Holds each feature type at most once.
     */
    EnumSet<FeatureType> getAllFeatures();
}
