package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * The sticky headers slide up out of view with the action bar (SHOW_NONE).
 */
class SlideUpAnimationListener implements Animation.AnimationListener {
    private final DashboardHeader header;

    SlideUpAnimationListener(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        header.mStickyHeaderContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
