package com.ua.telrovik.dashboard.views;

import android.view.View;

/**
 * At the top of the feed: the activity ring shrinks a little once the header has scrolled over
 * it and grows back when it is uncovered, as the profile does (ProfileZoomRunnable).
 */
class ActigraphyZoomRunnable implements Runnable {
    private final DashboardHeader header;

    ActigraphyZoomRunnable(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        View section = header.getActigraphySection().getView();
        if (section == null) {
            return;
        }
        if (ProfileZoomRunnable.isCovered(header, section)) {
            if (!header.mActigraphyZoomOutSent) {
                header.mActigraphyZoomOutSent = true;
                header.mActigraphyZoomInSent = false;
                section.animate().scaleX(ProfileZoomRunnable.ZOOMED_OUT).scaleY(ProfileZoomRunnable.ZOOMED_OUT)
                        .setDuration(ProfileZoomRunnable.DURATION_MS);
            }
        } else if (!header.mActigraphyZoomInSent) {
            header.mActigraphyZoomInSent = true;
            header.mActigraphyZoomOutSent = false;
            section.animate().scaleX(1f).scaleY(1f).setDuration(ProfileZoomRunnable.DURATION_MS);
        }
    }
}
