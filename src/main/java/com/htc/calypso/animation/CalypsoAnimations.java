package com.htc.calypso.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the Calypso setup screens: fades for text, buttons and progress, slides for
 * device pictures and pages, and the pop of a status icon. Each call makes a new animation; the
 * view-taking ones make sure the view is visible when it enters and gone when it leaves.
 */
public final class CalypsoAnimations {

    private static final long SHORT = 250;

    private static final long MEDIUM = 400;

    private static final long LONG = 600;

    private CalypsoAnimations() {
    }

    private static Animation fade(float from, float to, long duration, long delay) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        return animation;
    }

    private static Animation slide(float fromX, float toX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    private static Animation rise(long delay) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fade(0f, 1f, MEDIUM, 0));
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0);
        up.setDuration(MEDIUM);
        set.addAnimation(up);
        set.setInterpolator(new DecelerateInterpolator());
        set.setStartOffset(delay);
        set.setFillAfter(true);
        return set;
    }

    private static Animation enter(View view, Animation animation) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return animation;
    }

    private static Animation leave(final View view, Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (view != null) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    public static Animation fadeIn() {
        return fade(0f, 1f, MEDIUM, 0);
    }

    public static Animation textFadeIn(View view) {
        return enter(view, fade(0f, 1f, MEDIUM, 0));
    }

    public static Animation textEnterAnimation(View view) {
        return enter(view, rise(SHORT));
    }

    public static Animation createTextAnimation(View view) {
        return enter(view, rise(0));
    }

    public static Animation createAnimation(View view) {
        return enter(view, rise(0));
    }

    public static Animation viewEnterAnimation(View view) {
        return enter(view, rise(MEDIUM));
    }

    public static Animation createViewAnimation(View view) {
        return enter(view, fade(0f, 1f, MEDIUM, SHORT));
    }

    public static Animation buttonFadeIn(View button) {
        return enter(button, fade(0f, 1f, SHORT, 0));
    }

    public static Animation buttonFadeOut(View button) {
        return leave(button, fade(1f, 0f, SHORT, 0));
    }

    public static Animation createButtonAnimation(View button) {
        return enter(button, fade(0f, 1f, SHORT, MEDIUM));
    }

    public static Animation createShowAnimation(View view) {
        return enter(view, fade(0f, 1f, SHORT, 0));
    }

    public static Animation createHideAnimation(View view) {
        return leave(view, fade(1f, 0f, SHORT, 0));
    }

    public static Animation progressFadeIn() {
        return fade(0f, 1f, SHORT, 0);
    }

    public static Animation progressFadeOut() {
        return fade(1f, 0f, SHORT, 0);
    }

    public static Animation backgroundFadeIn() {
        return fade(0f, 1f, LONG, 0);
    }

    public static Animation createFadeInAnimation() {
        return fade(0f, 1f, MEDIUM, 0);
    }

    public static Animation createFadeAnimation() {
        return fade(1f, 0f, MEDIUM, 0);
    }

    /** The device picture grows in from half its size. */
    public static Animation createScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(MEDIUM);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public static Animation createScaleFadeInAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(createScaleAnimation());
        set.addAnimation(fade(0f, 1f, MEDIUM, 0));
        set.setFillAfter(true);
        return set;
    }

    public static Animation popInAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(MEDIUM);
        animation.setInterpolator(new OvershootInterpolator());
        return animation;
    }

    public static Animation createStatusIconAnimation() {
        Animation animation = popInAnimation();
        animation.setStartOffset(MEDIUM);
        return animation;
    }

    public static Animation createDeviceImageAnimation() {
        return createScaleFadeInAnimation();
    }

    public static Animation scanImageIn() {
        return fade(0f, 1f, LONG, 0);
    }

    public static Animation scanImageOut() {
        Animation animation = fade(1f, 0f, MEDIUM, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /** A device picture enters from the right edge of a screen this wide. */
    public static Animation deviceSlideIn(int width) {
        return slide(width, 0, MEDIUM);
    }

    public static Animation deviceSlideOut(int width) {
        return slide(0, -width, MEDIUM);
    }

    public static Animation pagerSlideIn(int width) {
        return slide(width, 0, LONG);
    }

    public static Animation pagerSlideOut(int width) {
        return slide(0, -width, LONG);
    }

    /** Fades out one view while the other fades in at its place; hideGone leaves the first GONE, else INVISIBLE. */
    public static void crossFade(final View out, View in, final boolean hideGone) {
        if (in != null) {
            in.setVisibility(View.VISIBLE);
            in.startAnimation(fade(0f, 1f, MEDIUM, 0));
        }
        if (out != null) {
            Animation fadeOut = fade(1f, 0f, MEDIUM, 0);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    out.clearAnimation();
                    out.setVisibility(hideGone ? View.GONE : View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            out.startAnimation(fadeOut);
        }
    }
}
