package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Gives the app's widgets their font: the one named by the widget's styleable font attribute,
 * else the widget's default font.
 */
public class FontHelper {

    /**
     * Loads the fonts that every screen uses before the first screen draws.
     */
    public static void init(Context context) {
        TypefaceLoader.getTypeface(context, "Urbano-Regular.otf");
        TypefaceLoader.getTypeface(context, "Urbano-Cond.otf");
    }

    public static Typeface getTypeface(Context context, String fontName) {
        return TypefaceLoader.getTypeface(context, fontName);
    }

    /**
     * Reads the font name at fontIndex of the styleable from the view's attributes and style; with
     * none there, defaultFont is used, and with neither the view keeps its font.
     */
    public static void applyFont(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                 int[] styleable, int fontIndex, String defaultFont) {
        String fontName = null;
        if (styleable != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
            try {
                if (fontIndex < a.length()) {
                    fontName = a.getString(fontIndex);
                }
            } finally {
                a.recycle();
            }
        }
        if (TextUtils.isEmpty(fontName)) {
            fontName = defaultFont;
        }
        if (!TextUtils.isEmpty(fontName)) {
            view.setTypeface(getTypeface(view.getContext(), fontName));
        }
    }

    public static void applyFont(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                 int[] styleable, int fontIndex) {
        applyFont(view, attrs, defStyleAttr, styleable, fontIndex, null);
    }

    public static void applyStyle(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                  int[] styleable, int fontIndex, String defaultFont) {
        applyFont(view, attrs, defStyleAttr, styleable, fontIndex, defaultFont);
    }

    public static void applyStyle(android.widget.TextView view, AttributeSet attrs, int defStyleAttr,
                                  int[] styleable, int fontIndex) {
        applyFont(view, attrs, defStyleAttr, styleable, fontIndex, null);
    }
}
