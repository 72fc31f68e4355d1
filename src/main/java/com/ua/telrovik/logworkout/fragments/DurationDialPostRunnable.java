package com.ua.telrovik.logworkout.fragments;

/**
 * Once the duration dial of the log form (or of a basketball form) is laid out, scrolls it to the
 * duration and only then starts reading its scrolling.
 */
class DurationDialPostRunnable implements Runnable {

    private final BaseWorkoutFragment fragment;
    private final LogBasketballBaseFragment basketballFragment;

    DurationDialPostRunnable(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
        this.basketballFragment = null;
    }

    DurationDialPostRunnable(LogBasketballBaseFragment basketballFragment) {
        this.fragment = null;
        this.basketballFragment = basketballFragment;
    }

    @Override
    public void run() {
        // The dial counts a minute a tick, as its scroll listeners read it; scrollToValue needs that.
        if (basketballFragment != null) {
            basketballFragment.mDurationDial.setTickDistance(1d);
            basketballFragment.mDurationDial.scrollToValue(false);
            basketballFragment.dialScrollListener = basketballFragment.createDurationScrollListener();
            basketballFragment.mDurationDial.setOnScrollListener(basketballFragment.dialScrollListener);
            return;
        }
        fragment.pendingInitialScroll.put("duration_dial", true);
        fragment.mDurationDial.setTickDistance(1d);
        fragment.mDurationDial.scrollToValue(fragment.durationAdapter.isNotSpecifiedItemShown());
        fragment.durationScrollListener = fragment.createDurationScrollListener();
        fragment.mDurationDial.setOnScrollListener(fragment.durationScrollListener);
    }
}
