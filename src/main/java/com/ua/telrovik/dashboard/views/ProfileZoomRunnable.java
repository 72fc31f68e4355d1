package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.R;

/**
 * At the top of the feed: the profile's cover photo shrinks a little once the header has scrolled
 * over it and grows back when it is uncovered; each way is started once until the other one runs.
 */
class ProfileZoomRunnable implements Runnable {
    static final float ZOOMED_OUT = 0.9f;
    static final long DURATION_MS = 200;

    private final DashboardHeader header;

    ProfileZoomRunnable(DashboardHeader header) {
        this.header = header;
    }

    static boolean isCovered(DashboardHeader header, View section) {
        return -header.getTranslationY() > section.getTop();
    }

    @Override
    public void run() {
        if (header.getProfileActionHeaderSection() == null) {
            return;
        }
        View section = header.getProfileActionHeaderSection().getView().findViewById(R.id.profile_header_cover_photo);
        if (section == null) {
            return;
        }
        if (isCovered(header, section)) {
            if (!header.mProfileZoomOutSent) {
                header.mProfileZoomOutSent = true;
                header.mProfileZoomInSent = false;
                section.animate().scaleX(ZOOMED_OUT).scaleY(ZOOMED_OUT).setDuration(DURATION_MS);
            }
        } else if (!header.mProfileZoomInSent) {
            header.mProfileZoomInSent = true;
            header.mProfileZoomOutSent = false;
            section.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS);
        }
    }
}
