package com.htc.watch.widget;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gives a text view the font that its typeface attribute names (else the default font): the file
 * of that name in the app's assets/fonts, or the system's condensed sans-serif when the app has
 * no such file.
 */
final class TypefaceHelper {

    private TypefaceHelper() {
    }

    static void apply(TextView view, AttributeSet attrs, int defStyleAttr, int[] styleable, int typefaceIndex,
            String defaultFont) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        String font = a.getString(typefaceIndex);
        a.recycle();
        if (font == null) {
            font = defaultFont;
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + font);
        } catch (RuntimeException e) {
            typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        view.setTypeface(typeface);
    }
}
