package com.ua.telrovik.social.fragment;

import com.squareup.picasso.Callback;
import com.ua.telrovik.social.activity.PhotoFilterEventSubscriber;

/**
 * The filter screen's photo has loaded into its view: from then on it can be saved, so the
 * screen's done button is enabled. A photo that fails to load leaves it disabled.
 */
class PhotoLoadCallback implements Callback {

    private final PhotoFilterFragment fragment;

    PhotoLoadCallback(PhotoFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.mEventBus.post(new PhotoFilterEventSubscriber.PhotoLoadedEvent());
    }

    @Override
    public void onError() {
        fragment.showToast(com.ua.telrovik.R.string.write_post_could_not_attach_media);
    }
}
