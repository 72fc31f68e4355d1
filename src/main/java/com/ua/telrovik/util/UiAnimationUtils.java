/*
 * Animation helpers for views, built on Rebound springs and on Android view animations. The spring
 * factories create a spring and attach a listener that copies the spring's current value into a
 * view's scale, x, y, rotation or alpha, so driving the spring's end value moves the view.
 * springInAnimation and springOutAnimation swap one scale listener per spring through a shared
 * WeakHashMap. The expand and collapse helpers animate the layout height frame by frame, and the
 * reward panel variants report completion through FinishedAnimationCallback.
 */
package com.ua.telrovik.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import java.util.Map;
import java.util.WeakHashMap;

public class UiAnimationUtils {

    public static final int DURATION_MILLIS = 500;
    public static final int WORKOUT_REWARD_PANEL_SLIDE_TIME = 400;

    /**
     * Holds the last scale listener installed on each spring. Keys are weak, so an entry
     * disappears once its spring is no longer referenced elsewhere.
     */
    private static final Map<Spring, SpringListener> sScaleListeners = new WeakHashMap<Spring, SpringListener>();

    /**
     * Removing the previous listener keeps repeated in/out calls from stacking several listeners
     * that all write the same view's scale.
     */
    private static void replaceScaleListener(Spring spring, SpringListener listener) {
        SpringListener previous = sScaleListeners.put(spring, listener);
        if (previous != null) {
            spring.removeListener(previous);
        }
        spring.addListener(listener);
    }

    public static void springInAnimation(Spring spring, final View view) {
        replaceScaleListener(spring, new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Maps spring value 0 to scale 1.0 and value 1 to scale 0.8; at a midpoint value
                // of 0.5 the view is drawn at 0.9.
                float mappedValue = 1f - (float) spring.getCurrentValue() * 0.2f;
                view.setScaleX(mappedValue);
                view.setScaleY(mappedValue);
            }
        });
        spring.setEndValue(1);
    }

    public static void springOutAnimation(Spring spring, final View view) {
        // Each call replaces the scale listener previously added by these methods.
        replaceScaleListener(spring, new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // A steeper mapping than springInAnimation: value 1 gives scale 0.5 and value 0
                // gives 1.0, so driving toward 0 grows the view back to full size.
                float mappedValue = 1f - (float) spring.getCurrentValue() * 0.5f;
                view.setScaleX(mappedValue);
                view.setScaleY(mappedValue);
            }
        });
        spring.setEndValue(0);
    }

    public static Spring getScaleSpring(SpringSystem springSystem, final View view) {
        Spring spring = springSystem.createSpring();
        // Rebound treats these as tension 50 and friction 3. The low friction lets the scale
        // overshoot and bounce before it settles.
        SpringConfig config = new SpringConfig(50, 3);
        // The spring counts as at rest once its speed falls below 0.8, which ends the bounce
        // sooner.
        spring.setRestSpeedThreshold(0.8f);
        spring.setSpringConfig(config);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = 1f - (float) spring.getCurrentValue() * 0.2f;
                view.setScaleX(mappedValue);
                view.setScaleY(mappedValue);
            }
        });
        return spring;
    }

    public static Spring getXSpring(SpringSystem springSystem, final View view, int startX) {
        Spring spring = springSystem.createSpring();
        // Starts at the given coordinate, so the view does not jump to 0 when the first update
        // arrives.
        spring.setCurrentValue(startX);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                view.setX(mappedValue);
            }
        });
        return spring;
    }

    public static Spring getYSpring(SpringSystem springSystem, final View view, int startY) {
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(startY);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                view.setY(mappedValue);
            }
        });
        return spring;
    }

    public static Spring getRotationSpring(SpringSystem springSystem, final View view) {
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(0.0);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                view.setRotation(mappedValue);
            }
        });
        return spring;
    }

    public static Spring getAlphaSpring(SpringSystem springSystem, final View view) {
        Spring spring = springSystem.createSpring();
        // Hides the view right away, so it stays invisible until the spring is driven above 0.
        view.setAlpha(0.0f);
        spring.setCurrentValue(0.0);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                view.setAlpha(mappedValue);
            }
        });
        return spring;
    }

    public static void expand(final View view) {
        // The parent must be a laid-out View. Its width is imposed exactly and the height is left
        // unspecified, so the measured height is the content's natural height at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The height is zeroed before the view becomes visible, so it starts collapsed instead of
        // appearing at full size for one frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For a target of 200, a time of 0.5 sets 100. The last frame switches to
                // WRAP_CONTENT, so later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.round(targetHeight * interpolatedTime);
                view.requestLayout();
            }
        };

        animation.setDuration(DURATION_MILLIS);
        view.startAnimation(animation);
    }

    /**
     * Unlike expand, the target height comes from the caller and no measurement is done. The final
     * frame sets MATCH_PARENT.
     */
    public static void expandVisualRewardPanelHeight(final View view, final int targetHeight, final FinishedAnimationCallback callback) {
        view.getLayoutParams().height = 0;
        view.requestLayout();
        view.setVisibility(View.VISIBLE);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.MATCH_PARENT
                        : Math.round(targetHeight * interpolatedTime);

                view.requestLayout();

                // The callback must be non-null. It fires on the final frame, and clearAnimation
                // stops further transformation calls on the view.
                if (interpolatedTime == 1.0f) {
                    callback.onAnimationFinished();
                    view.clearAnimation();
                }
            }
        };

        animation.setDuration(WORKOUT_REWARD_PANEL_SLIDE_TIME);
        view.startAnimation(animation);
    }

    /**
     * A null view is ignored and the callback is not called. For an initial height of 300, a time
     * of 0.25 sets 300 - 75 = 225.
     */
    public static void collapseVisualRewardPanelHeight(final View view, final int initialHeight, final FinishedAnimationCallback callback) {

        if (view != null) {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the view is hidden but keeps its space, and its height is
                    // reset to the starting value so it can be shown or expanded again.
                    if (interpolatedTime == 1) {
                        view.setVisibility(View.INVISIBLE);
                        view.getLayoutParams().height = initialHeight;
                        view.requestLayout();
                        callback.onAnimationFinished();
                        view.clearAnimation();
                    } else {
                        view.getLayoutParams().height = initialHeight - Math.round(initialHeight * interpolatedTime);
                        view.requestLayout();
                    }
                }
            };

            animation.setDuration(WORKOUT_REWARD_PANEL_SLIDE_TIME);
            // The accelerating interpolator makes the panel start slowly and speed up as it
            // closes.
            animation.setInterpolator(new AccelerateInterpolator());
            view.startAnimation(animation);
        }
    }

    public static void collapse(final View view) {
        if (view != null) {
            // Uses the last measured height, so the view must already have been measured for the
            // collapse to start from its real size.
            final int initialHeight = view.getMeasuredHeight();

            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        // The last frame only sets GONE and leaves the height at its final
                        // computed value; expand resets the height to 0 before it reopens the
                        // view.
                        view.setVisibility(View.GONE);
                    } else {
                        view.getLayoutParams().height = initialHeight - Math.round(initialHeight * interpolatedTime);
                        view.requestLayout();
                    }
                }
            };

            animation.setDuration(DURATION_MILLIS);
            view.startAnimation(animation);
        }
    }

    public static void translateInFromBottomAnimation(final View view) {
        final int height;
        if (view != null) {
            // Before first layout getHeight is 0, so the height from the layout params is used
            // instead as the distance to slide up from.
            height = view.getHeight() == 0 ? view.getLayoutParams().height : view.getHeight();
            TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
            animation.setDuration(300);
            animation.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(animation);
        }
    }

    public static void alphaTranslateInFromBottomAnimation(final View view) {
        final int height;
        if (view != null) {
            height = view.getHeight() == 0 ? view.getLayoutParams().height : view.getHeight();

            // The set's 600 ms duration covers both the slide and the fade from transparent to
            // opaque, which run together.
            AnimationSet transAnimationSet = new AnimationSet(false);
            transAnimationSet.setDuration(600);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, 0);
            transAnimationSet.setInterpolator(new DecelerateInterpolator());
            transAnimationSet.addAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            transAnimationSet.addAnimation(alphaAnimation);
            view.startAnimation(transAnimationSet);
        }
    }

    /**
     * Notified by the reward panel expand and collapse animations once their final frame has been
     * applied.
     */
    public static interface FinishedAnimationCallback {
        public void onAnimationFinished();
    }
}
