package com.ua.telrovik.logworkout.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.ua.telrovik.logworkout.views.LogListView;

/**
 * Hides a dial's slide-in helper as soon as the dial is touched; the dial scrolls as usual.
 */
class DialTouchListener implements View.OnTouchListener {

    private final BaseWorkoutFragment fragment;
    private final LogListView dial;

    DialTouchListener(BaseWorkoutFragment fragment, LogListView dial) {
        this.fragment = fragment;
        this.dial = dial;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dial == fragment.mDurationDial) {
                fragment.durationHintDisplayed = true;
                fragment.mDurationSlideInHelper.setVisibility(View.GONE);
            } else {
                fragment.distanceHintDisplayed = true;
                fragment.mDistanceSlideInHelper.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
