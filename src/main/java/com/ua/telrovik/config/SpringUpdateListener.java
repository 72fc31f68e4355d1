package com.ua.telrovik.config;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Moves the spring dialog's content with its spring: at 0 the content sits below the screen (the
 * top spacer fills the view), at 1 it has scrolled up into view.
 */
class SpringUpdateListener extends SimpleSpringListener {

    private final BaseSpringDialogFragment fragment;
    private final View messageView;

    SpringUpdateListener(BaseSpringDialogFragment fragment, View messageView) {
        this.fragment = fragment;
        this.messageView = messageView;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        fragment.mScrollView.scrollTo(0, Math.round(value * fragment.mTopDummyView.getHeight()));
        messageView.setAlpha(Math.max(0f, Math.min(1f, value)));
    }
}
