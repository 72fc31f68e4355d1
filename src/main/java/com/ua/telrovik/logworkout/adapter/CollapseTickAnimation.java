package com.ua.telrovik.logworkout.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ua.telrovik.logworkout.model.DialConstants;

/**
 * Narrows a widened tick back to its normal width.
 */
class CollapseTickAnimation extends Animation {

    final DialAdapter adapter;
    private final View container;

    CollapseTickAnimation(DialAdapter adapter, View container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = (int) (DialConstants.tickWidth * (adapter.getWidthMultiplier() - (adapter.getWidthMultiplier() - 1) * interpolatedTime));
        container.setLayoutParams(params);
    }
}
