package com.ua.telrovik.dashboard.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pinches go to the scale detector; one finger drags the zoomed image. A touch that barely moved
 * is a click.
 */
class ZoomTouchListener implements View.OnTouchListener {
    static final int NONE = 0;
    static final int DRAG = 1;
    static final float CLICK_SLOP = 3f;

    private final ZoomableImageView view;

    ZoomTouchListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastTouch.set(event.getX(), event.getY());
                view.startTouch.set(event.getX(), event.getY());
                view.mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == DRAG && view.currentZoom > view.minZoom) {
                    view.imageMatrix.postTranslate(event.getX() - view.lastTouch.x, event.getY() - view.lastTouch.y);
                    view.setImageMatrix(view.imageMatrix);
                    view.invalidate();
                }
                view.lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                view.mode = NONE;
                if (Math.abs(event.getX() - view.startTouch.x) < CLICK_SLOP
                        && Math.abs(event.getY() - view.startTouch.y) < CLICK_SLOP) {
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.mode = NONE;
                break;
        }
        return true;
    }
}
