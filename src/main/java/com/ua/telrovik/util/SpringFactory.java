package com.ua.telrovik.util;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

/**
 * The quick-create menu's and the logging forms' names for UiAnimationUtils' springs and
 * expanding sections.
 */
public class SpringFactory {

    public static Spring createPressSpring(SpringSystem springSystem, View view) {
        return UiAnimationUtils.getScaleSpring(springSystem, view);
    }

    public static Spring createScaleSpring(SpringSystem springSystem, View view) {
        return UiAnimationUtils.getScaleSpring(springSystem, view);
    }

    public static Spring createRotationSpring(SpringSystem springSystem, View view) {
        return UiAnimationUtils.getRotationSpring(springSystem, view);
    }

    public static Spring createTranslationXSpring(SpringSystem springSystem, View view, int startX) {
        return UiAnimationUtils.getXSpring(springSystem, view, startX);
    }

    public static Spring createTranslationYSpring(SpringSystem springSystem, View view, int startY) {
        return UiAnimationUtils.getYSpring(springSystem, view, startY);
    }

    public static void expand(LinearLayout layout) {
        UiAnimationUtils.expand(layout);
    }

    public static void collapse(LinearLayout layout) {
        UiAnimationUtils.collapse(layout);
    }
}
