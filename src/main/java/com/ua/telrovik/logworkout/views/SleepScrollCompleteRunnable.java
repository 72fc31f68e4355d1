package com.ua.telrovik.logworkout.views;

/**
 * Redraws the time dial's ticks once a scroll to a time has been queued.
 */
class SleepScrollCompleteRunnable implements Runnable {

    private final LogSleepListView view;

    SleepScrollCompleteRunnable(LogSleepListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
