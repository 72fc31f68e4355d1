package com.ua.telrovik.logworkout.adapter;

import android.view.animation.Animation;

/**
 * Lays the dial out again once a tick has changed its width.
 */
class TickAnimationListener implements Animation.AnimationListener {

    final DialAdapter adapter;

    TickAnimationListener(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.listView.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
