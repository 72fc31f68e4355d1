package com.ua.telrovik.dashboard.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the dialog from taking the list's drags for its own: the list scrolls.
 */
class LikeRepostTouchListener implements View.OnTouchListener {

    private final LikeRepostBodyView bodyView;

    LikeRepostTouchListener(LikeRepostBodyView bodyView) {
        this.bodyView = bodyView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        bodyView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
