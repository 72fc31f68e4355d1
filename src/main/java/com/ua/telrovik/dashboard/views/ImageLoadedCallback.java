package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * The card's image arrived (or could not): its spinner goes.
 */
class ImageLoadedCallback implements Callback {

    private final FeedMediaView mediaView;

    ImageLoadedCallback(FeedMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onSuccess() {
        mediaView.mLoadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        mediaView.mLoadingSpinner.setVisibility(View.GONE);
    }
}
