package com.ua.telrovik.logworkout.fragments;

/**
 * Once the distance dial is laid out, scrolls it to the given distance.
 */
class DistanceDialPostRunnable implements Runnable {

    private final BaseWorkoutFragment fragment;
    private final double distance;

    DistanceDialPostRunnable(BaseWorkoutFragment fragment, double distance) {
        this.fragment = fragment;
        this.distance = distance;
    }

    @Override
    public void run() {
        fragment.pendingInitialScroll.put("distance_dial", true);
        fragment.mDistanceDial.setCurrentValue(distance);
        fragment.updateDistanceDial();
    }
}
