package com.ua.telrovik.config;

import android.view.View;
import android.view.animation.Animation;

/**
 * Dismisses the spring dialog once its content has faded out.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {

    private final BaseSpringDialogFragment fragment;

    FadeOutAnimationListener(BaseSpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mScrollView.setVisibility(View.INVISIBLE);
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
