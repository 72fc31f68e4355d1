/*
 * A text view whose every constructor sets its typeface through TypefaceHelper. The font name
 * comes from the first styleable entry, with Urbano Regular as the fallback.
 */
package com.ua.telrovik.wear.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.R;

public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
        TypefaceHelper.updateTypefaceWidget(this, null, R.attr.textViewStyle, R.styleable.TextView, 0, TypefaceHelper.URBANO_REGULAR);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceHelper.updateTypefaceWidget(this, attrs, R.attr.textViewStyle, R.styleable.TextView, 0, TypefaceHelper.URBANO_REGULAR);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSolidColor();
        // Passes defStyle through, so a caller's style replaces the textViewStyle default that the
        // other constructors use.
        TypefaceHelper.updateTypefaceWidget(this, attrs, defStyle, R.styleable.TextView, 0, TypefaceHelper.URBANO_REGULAR);
    }
}
