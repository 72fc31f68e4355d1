/*
 * Applies a given Typeface, and optionally a colour, to the text it spans. Text measuring and text
 * drawing both go through the same helper, so laid-out widths match the rendered glyphs. When the
 * replaced typeface had bold or italic that the new one lacks, the helper imitates that style with
 * fake bold or a skew.
 */
package com.ua.telrovik.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;
    /**
     * The value -1 doubles as the no-colour marker, so a colour equal to -1 (opaque white) leaves
     * the paint's colour unchanged.
     */
    private final int color;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
        this.color = -1;
    }

    public CustomTypefaceSpan(String family, Typeface type, int color) {
        super(family);
        this.newType = type;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType, this.color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType, this.color);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf, int color) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps the style bits the old typeface has and the new one lacks: an old BOLD_ITALIC
        // replaced by NORMAL gives both bits, while BOLD replaced by BOLD gives none. The typeface
        // passed in must not be null.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);

        if (color != -1) {
            paint.setColor(color);
        }
    }
}
