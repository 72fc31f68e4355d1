package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * The sticky headers slide down into view with the action bar (SHOW_ALL).
 */
class SlideDownAnimationListener implements Animation.AnimationListener {
    private final DashboardHeader header;

    SlideDownAnimationListener(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        header.mStickyHeaderContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
