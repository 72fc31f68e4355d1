/*
 * Applies a typeface to any platform text view from its styled attributes, falling back to a given
 * font file name when none is set, and turns on subpixel and linear text rendering.
 */
package com.ua.telrovik.wear.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ua.telrovik.ui.widget.TypefaceLoader;

public class TypefaceHelper {

    public static final String URBANO_REGULAR = "Urbano-Regular.otf";

    public static void updateTypefaceWidget(android.widget.TextView textView, AttributeSet attrs, int defStyle, int[] styleable, int styleableTypefaceIndex, String defaultTypeface) {
        // Does nothing in the layout editor preview.
        if (!textView.isInEditMode()) {
            Context context = textView.getContext();

            TypedArray attributes = context.obtainStyledAttributes(attrs, styleable, defStyle, 0);

            String fontName = attributes.getString(styleableTypefaceIndex);

            if (fontName != null) {
                textView.setTypeface(TypefaceLoader.getTypeface(context, fontName));
            } else {
                textView.setTypeface(TypefaceLoader.getTypeface(context, defaultTypeface));
            }

            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG);
            // The TypedArray is recycled only after the font name has been read from it.
            attributes.recycle();
        }

    }
}
