/*
 * A support-library AppCompatButton whose constructors each pass a style attribute and the
 * styleable set to FontUtils.applyStyleWithFont, which styles the button and sets its typeface.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;

public class AppCompatButton extends android.support.v7.widget.AppCompatButton {
    public AppCompatButton(Context context) {
        super(context);
        FontUtils.applyStyleWithFont(this, null, R.attr.uaButtonStyle, StyleableAttrs.Styleable.AppCompatButton, 0, "");
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor, so previews show the plain button; the other two
        // constructors make no such check.
        if (!isInEditMode()) {
            FontUtils.applyStyleWithFont(this, attrs, R.attr.uaButtonStyle, StyleableAttrs.Styleable.AppCompatButton, 0, "");
        }
    }

    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The caller's defStyleAttr takes the place of uaButtonStyle here.
        FontUtils.applyStyleWithFont(this, attrs, defStyleAttr, StyleableAttrs.Styleable.AppCompatButton, 0, "");
    }
}
