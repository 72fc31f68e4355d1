package com.ua.telrovik.logworkout.fragments;

/**
 * Centres the duration dial's "not specified" slot when the dial has come to rest at its start.
 */
class DurationRecenterRunnable implements Runnable {

    private final BaseWorkoutFragment fragment;

    DurationRecenterRunnable(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mDurationDial.smoothScrollToPositionFromLeft(0, -fragment.halfWidth);
    }
}
