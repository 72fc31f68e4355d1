/*
 * App TextView subclass whose constructors each apply the Urbano-Regular.otf font through
 * FontHelper with the matching style attribute. setLinkStyle restyles the ranges of existing
 * URLSpans.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.util.CustomTypefaceSpan;

public class TextView extends android.widget.TextView {


    public TextView(Context context) {
        super(context);
        FontHelper.applyFont(this, null, R.attr.textViewStyle, AppStyleables.TextView, 0, "Urbano-Regular.otf");
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontHelper.applyFont(this, attrs, R.attr.textViewStyle, AppStyleables.TextView, 0, "Urbano-Regular.otf");
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        FontHelper.applyFont(this, attrs, defStyle, AppStyleables.TextView, 0, "Urbano-Regular.otf");
    }

    /**
     * Gives the links in the text the typeface, colour and size (in pixels).
     */
    public void setLinkStyle(Typeface typeface, int color, float size) {
        // Copying the current text into a SpannableString keeps its URLSpans and allows new spans
        // to be added.
        SpannableString text = new SpannableString(getText());
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            // The empty family string goes with an explicit typeface and colour.
            text.setSpan(new CustomTypefaceSpan("", typeface, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size is truncated to whole pixels, for example 14.7 becomes 14.
            text.setSpan(new AbsoluteSizeSpan((int) size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Text without links is set again unchanged, now as a SpannableString.
        setText(text);
    }
}
