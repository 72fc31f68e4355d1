package com.ua.telrovik.logworkout.views;

/**
 * Redraws the dial's ticks once a scroll to a value has been queued.
 */
class ScrollCompleteRunnable implements Runnable {

    private final LogListView view;

    ScrollCompleteRunnable(LogListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
