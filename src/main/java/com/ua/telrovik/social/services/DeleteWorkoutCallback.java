package com.ua.telrovik.social.services;

import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.workout.Workout;

/**
 * The workout of a post whose video could not be prepared has been deleted: its notification
 * goes.
 */
class DeleteWorkoutCallback implements DeleteCallback<EntityRef<Workout>> {

    private final PostStatusToUaService service;
    private final Workout workout;

    DeleteWorkoutCallback(PostStatusToUaService service, Workout workout) {
        this.service = service;
        this.workout = workout;
    }

    @Override
    public void onDeleted(EntityRef<Workout> ref, UaException exception) {
        service.stopForeground(true);
        if (exception != null) {
            UaLog.error("Unable to delete workout " + workout.getRef().getId(), exception);
        }
    }
}
