package com.htc.watch.companion.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.List;

/**
 * Property animations of the organize-apps grid: moving a tile from one place to another, and
 * letting a tile appear.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** Moves the view from (fromX, fromY) to (toX, toY), as translations from its laid-out place. */
    public static Animator createTranslationAnimations(View view, int fromX, int toX, int fromY, int toY) {
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, toX);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY);
        return ObjectAnimator.ofPropertyValuesHolder(view, x, y);
    }

    /** The view grows from nothing and fades in. */
    public static AnimatorSet getAppearAnimate(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        return set;
    }

    /** Plays the animators together over duration ms. */
    public static void showAnimators(List<Animator> animators, int duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
