package com.ua.zenvenix.internal.feature;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;

public interface FeatureManager {
    /**
     * Fetches every page of features before returning.
     */
    FeatureSet getFeatures();

    /* ASYNC */
    /**
     * Fetches the current user's features in the background.
     *
     * @param callback receives the feature set or the error
     * @return the pending request
     */
    Request getFeatures(FetchCallback<FeatureSet> callback);
}
