package com.ua.telrovik.logworkout.views;

/**
 * Redraws the dial's ticks after it has been laid out.
 */
class LayoutCompleteRunnable implements Runnable {

    private final LogListView view;

    LayoutCompleteRunnable(LogListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
