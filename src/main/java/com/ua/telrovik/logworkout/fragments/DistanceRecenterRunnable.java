package com.ua.telrovik.logworkout.fragments;

/**
 * Centres the distance dial's "not specified" slot when the dial has come to rest at its start.
 */
class DistanceRecenterRunnable implements Runnable {

    private final BaseWorkoutFragment fragment;

    DistanceRecenterRunnable(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mDistanceDial.smoothScrollToPositionFromLeft(0, -fragment.halfWidth);
    }
}
