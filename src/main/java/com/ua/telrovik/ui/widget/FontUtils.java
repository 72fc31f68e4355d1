package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The newer widgets' name for FontHelper, and the styling of tab strips.
 */
public class FontUtils {

    public static Typeface getTypeface(Context context, String fontName) {
        return TypefaceLoader.getTypeface(context, fontName);
    }

    public static Typeface loadTypeface(Context context, String fontName) {
        return TypefaceLoader.getTypeface(context, fontName);
    }

    public static Typeface createTypeface(Context context, String fontName) {
        return TypefaceLoader.getTypeface(context, fontName);
    }

    public static void applyAttributes(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                       int[] styleable, int fontIndex) {
        FontHelper.applyFont(view, attrs, defStyleAttr, styleable, fontIndex, null);
    }

    public static void applyStyle(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                  int[] styleable, int fontIndex) {
        FontHelper.applyFont(view, attrs, defStyleAttr, styleable, fontIndex, null);
    }

    public static void applyStyleWithFont(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                          int[] styleable, int fontIndex, String defaultFont) {
        FontHelper.applyFont(view, attrs, defStyleAttr, styleable, fontIndex, defaultFont);
    }

    public static void styleTabs(Context context, ViewPager viewPager, TabLayout tabs) {
        styleTabs(context, viewPager, tabs, viewPager.getCurrentItem());
    }

    /**
     * Sets the tabs' text in the condensed font and selects the given tab.
     */
    public static void styleTabs(Context context, ViewPager viewPager, TabLayout tabs, int selectedTab) {
        Typeface typeface = getTypeface(context, "Urbano-Cond.otf");
        setTypeface(tabs, typeface);
        if (selectedTab >= 0 && selectedTab < tabs.getTabCount()) {
            viewPager.setCurrentItem(selectedTab);
            TabLayout.Tab tab = tabs.getTabAt(selectedTab);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
