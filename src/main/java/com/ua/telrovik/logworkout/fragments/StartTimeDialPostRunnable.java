package com.ua.telrovik.logworkout.fragments;

/**
 * Redraws the start time dial once it has opened, at the stored start time.
 */
class StartTimeDialPostRunnable implements Runnable {

    private final LogBasketballBaseFragment fragment;

    StartTimeDialPostRunnable(LogBasketballBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mStartTimeDial.scrollToCurrentValue();
        fragment.mStartTimeDial.invalidate();
    }
}
