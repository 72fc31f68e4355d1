package com.ua.telrovik.social.services;

import com.ua.telrovik.dashboard.activities.events.RefreshFeedEvent;

/**
 * Runs on the main thread once a post has been handed to the web service: the feeds on screen
 * are refreshed.
 */
class FinishTask implements Runnable {

    private final PostStatusToUaService service;

    FinishTask(PostStatusToUaService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.mEventBus.post(new RefreshFeedEvent());
    }
}
