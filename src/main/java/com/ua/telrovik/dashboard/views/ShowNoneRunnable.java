package com.ua.telrovik.dashboard.views;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Hides the host's action bar and slides the sticky headers away, leaving the feed alone on screen.
 */
class ShowNoneRunnable implements Runnable {
    private final DashboardHeader header;

    ShowNoneRunnable(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (header.getContext() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) header.getContext()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        if (header.mStickyHeaderContainer != null) {
            header.mSlideUpAnimation.setAnimationListener(header.mSlideUpAnimationListener);
            header.mStickyHeaderContainer.startAnimation(header.mSlideUpAnimation);
        }
    }
}
