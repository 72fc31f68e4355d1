package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.widget.FrameLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ua.telrovik.dashboard.activities.ActivityEvents;

/**
 * Grows the activity ring's section back to its full height; at the end the header takes its
 * expanded height, the feed is told, and another animation may start.
 */
class ExpandAnimation extends Animation {
    private final DashboardHeader header;
    private final int fullHeight;

    ExpandAnimation(DashboardHeader header) {
        this.header = header;
        this.fullHeight = header.getActigraphySection().getActigraphySectionHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View section = header.getActigraphySection().getView();
        section.getLayoutParams().height = (int) (fullHeight * interpolatedTime);
        section.requestLayout();
        if (interpolatedTime >= 1f && header.mIsSectionAnimating) {
            header.mIsSectionAnimating = false;
            header.updateHeaderHeight(true);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) header.getLayoutParams();
            params.height = header.getHeaderHeight();
            header.setLayoutParams(params);
            header.mEventBus.post(new ActivityEvents.FeedHeaderHeightEvent(header.getHeaderHeight()));
        }
    }
}
