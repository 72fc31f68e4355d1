package com.ua.telrovik.config;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the dialog's content from reaching the container behind it, whose taps
 * dismiss the dialog.
 */
class DismissTouchListener implements View.OnTouchListener {

    private final BaseSpringDialogFragment fragment;

    DismissTouchListener(BaseSpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.isAdded();
    }
}
