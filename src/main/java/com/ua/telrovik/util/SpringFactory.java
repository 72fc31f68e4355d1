package com.ua.telrovik.util;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

/**
 * Springs that move one property of a view: the caller sets their end values, and the view
 * follows with the spring's bounce.
 */
public class SpringFactory {

    private static final int SCALE = 0;
    private static final int ROTATION = 1;
    private static final int TRANSLATION_X = 2;
    private static final int TRANSLATION_Y = 3;

    /**
     * The view's scale, at rest at full size; pressing sets a smaller end value.
     */
    public static Spring createPressSpring(SpringSystem springSystem, View view) {
        return create(springSystem, view, SCALE, 1);
    }

    /**
     * The view's scale, starting hidden at zero size.
     */
    public static Spring createScaleSpring(SpringSystem springSystem, View view) {
        return create(springSystem, view, SCALE, 0);
    }

    /**
     * The view's rotation in degrees, starting upright.
     */
    public static Spring createRotationSpring(SpringSystem springSystem, View view) {
        return create(springSystem, view, ROTATION, 0);
    }

    public static Spring createTranslationXSpring(SpringSystem springSystem, View view, int startX) {
        return create(springSystem, view, TRANSLATION_X, startX);
    }

    public static Spring createTranslationYSpring(SpringSystem springSystem, View view, int startY) {
        return create(springSystem, view, TRANSLATION_Y, startY);
    }

    private static Spring create(SpringSystem springSystem, final View view, final int property, double start) {
        Spring spring = springSystem.createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                switch (property) {
                    case SCALE:
                        view.setScaleX(value);
                        view.setScaleY(value);
                        break;
                    case ROTATION:
                        view.setRotation(value);
                        break;
                    case TRANSLATION_X:
                        view.setTranslationX(value);
                        break;
                    default:
                        view.setTranslationY(value);
                        break;
                }
            }
        });
        spring.setCurrentValue(start);
        return spring;
    }

    /**
     * Opens a section that was closed.
     */
    public static void expand(LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
    }

    public static void collapse(LinearLayout layout) {
        layout.setVisibility(View.GONE);
    }
}
