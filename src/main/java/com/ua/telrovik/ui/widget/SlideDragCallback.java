package com.ua.telrovik.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Lets a SlideButton's handle be dragged along the button. Let go past most of the way, it
 * settles at the end and the slide completes; otherwise it springs back to the start.
 */
class SlideDragCallback extends ViewDragHelper.Callback {

    static final float COMPLETE_FRACTION = 0.8f;

    private final SlideButton slideButton;

    SlideDragCallback(SlideButton slideButton) {
        this.slideButton = slideButton;
    }

    private int start() {
        return slideButton.getPaddingLeft();
    }

    private int end() {
        return slideButton.getWidth() - slideButton.getPaddingRight() - slideButton.handleView.getWidth();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == slideButton.handleView;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return Math.max(0, end() - start());
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return Math.max(start(), Math.min(left, end()));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return child.getTop();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        slideButton.handleOffset += dx;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int range = end() - start();
        boolean complete = range > 0 && releasedChild.getLeft() - start() >= range * COMPLETE_FRACTION;
        slideButton.dragHelper.settleCapturedViewAt(complete ? end() : start(), releasedChild.getTop());
        ViewCompat.postInvalidateOnAnimation(slideButton);
        if (complete) {
            slideButton.slideListener.onSlideComplete();
        }
    }
}
