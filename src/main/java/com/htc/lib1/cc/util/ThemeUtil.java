package com.htc.lib1.cc.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

/**
 * Gives a text field the theme's accent: selected text is highlighted in a light tint of it.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    public static void applyTheme(Context context, TextView view, int category) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xFF1E88E5);
        a.recycle();
        view.setHighlightColor((accent & 0x00FFFFFF) | 0x55000000);
    }
}
