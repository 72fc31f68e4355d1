/*
 * A platform CheckedTextView whose constructors each apply the uaCheckedTextViewStyle attribute
 * style through FontUtils.applyStyle; the three-argument constructor uses the caller's
 * defStyleAttr instead.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;

public class CheckedTextView extends android.widget.CheckedTextView {
    public CheckedTextView(Context context) {
        super(context);
        FontUtils.applyStyle(this, null, R.attr.uaCheckedTextViewStyle, StyleableAttrs.Styleable.CheckedTextView, 0);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the button widget, this runs in the layout editor too.
        FontUtils.applyStyle(this, attrs, R.attr.uaCheckedTextViewStyle, StyleableAttrs.Styleable.CheckedTextView, 0);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.applyStyle(this, attrs, defStyleAttr, StyleableAttrs.Styleable.CheckedTextView, 0);
    }
}
