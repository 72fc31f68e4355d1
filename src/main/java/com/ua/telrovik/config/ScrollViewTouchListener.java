package com.ua.telrovik.config;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the user lets go of content dragged down by more than a third of its height, the spring
 * dialog is dismissed; otherwise the content springs back into view.
 */
class ScrollViewTouchListener implements View.OnTouchListener {

    private final BaseSpringDialogFragment fragment;
    private final int contentHeight;

    ScrollViewTouchListener(BaseSpringDialogFragment fragment, int contentHeight) {
        this.fragment = fragment;
        this.contentHeight = contentHeight;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        int shown = fragment.mTopDummyView.getHeight();
        if (shown - view.getScrollY() > contentHeight / 3) {
            fragment.dismissDialog();
        } else {
            fragment.showScrollView();
        }
        return true;
    }
}
