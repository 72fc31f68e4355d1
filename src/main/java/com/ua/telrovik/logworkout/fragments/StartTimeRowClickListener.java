package com.ua.telrovik.logworkout.fragments;

import android.view.View;

/**
 * Tapping the start time row opens the start time dial, or closes it (the workout then ends now).
 */
class StartTimeRowClickListener implements View.OnClickListener {

    private final LogBasketballBaseFragment fragment;

    StartTimeRowClickListener(LogBasketballBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.startTimeAdapter.isDisabled()) {
            fragment.expandStartTimeDial();
        } else {
            fragment.collapseStartTimeDial();
        }
    }
}
