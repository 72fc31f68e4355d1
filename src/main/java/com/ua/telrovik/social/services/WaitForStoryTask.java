package com.ua.telrovik.social.services;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.workout.Workout;

/**
 * Waits, on its own thread, until the web service has made the posted workout's activity story.
 */
class WaitForStoryTask implements Runnable {

    private final PostStatusToUaService service;
    private final Workout workout;

    WaitForStoryTask(PostStatusToUaService service, Workout workout) {
        this.service = service;
        this.workout = workout;
    }

    @Override
    public void run() {
        try {
            service.waitForActivityStory(workout.getRef().getId());
        } catch (InterruptedException e) {
            UaLog.debug("[Post] stopped waiting for the activity story");
        }
    }
}
