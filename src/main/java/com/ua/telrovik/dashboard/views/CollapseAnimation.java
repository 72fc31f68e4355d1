package com.ua.telrovik.dashboard.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks the activity ring's section to nothing; at the end the header takes its collapsed
 * height (collapseActigraphySection) and another animation may start.
 */
class CollapseAnimation extends Animation {
    private final DashboardHeader header;
    private final int fullHeight;

    CollapseAnimation(DashboardHeader header) {
        this.header = header;
        this.fullHeight = header.getActigraphySection().getActigraphySectionHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View section = header.getActigraphySection().getView();
        if (interpolatedTime < 1f) {
            section.getLayoutParams().height = (int) (fullHeight * (1f - interpolatedTime));
            section.requestLayout();
        } else if (header.mIsSectionAnimating) {
            header.mIsSectionAnimating = false;
            header.collapseActigraphySection();
        }
    }
}
