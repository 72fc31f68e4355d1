package com.ua.telrovik.social.activity;

import com.squareup.otto.Subscribe;

/**
 * The filter screen's bus subscriber: once the photo has loaded, the done button is enabled.
 */
public class PhotoFilterEventSubscriber {

    /**
     * Posted when the filter screen's photo has loaded into its view.
     */
    public static class PhotoLoadedEvent {
    }

    private final PhotoFilterActivity activity;

    PhotoFilterEventSubscriber(PhotoFilterActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onPhotoLoaded(PhotoLoadedEvent event) {
        activity.doneEnabled = true;
        if (activity.doneMenuItem != null) {
            activity.doneMenuItem.setEnabled(true);
        }
    }
}
