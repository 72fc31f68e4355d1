package com.ua.telrovik.dashboard.views;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the host's action bar and slides the sticky headers back in.
 */
class ShowAllRunnable implements Runnable {
    private final DashboardHeader header;

    ShowAllRunnable(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (header.getContext() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) header.getContext()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        if (header.mStickyHeaderContainer != null) {
            header.mSlideDownAnimation.setAnimationListener(header.mSlideDownAnimationListener);
            header.mStickyHeaderContainer.startAnimation(header.mSlideDownAnimation);
        }
    }
}
