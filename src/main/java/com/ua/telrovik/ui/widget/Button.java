/*
 * Every constructor passes the button to FontHelper.applyStyle with the Button styleable and the
 * condensed font file. The one-argument form has no attributes and falls back to buttonStyle; the
 * three-argument form uses the caller's defStyle instead.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;

/**
 * Applies the Urbano Condensed font and the Button styleable attributes to a button.
 */
public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
        FontHelper.applyStyle(this, null, R.attr.buttonStyle, AppStyleables.Button, 0,
                "Urbano-Cond.otf");
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this XML-inflation constructor skips styling inside the layout editor, where
        // isInEditMode is true.
        if (!isInEditMode()) {
            FontHelper.applyStyle(this, attrs, R.attr.buttonStyle, AppStyleables.Button, 0,
                    "Urbano-Cond.otf");
        }
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontHelper.applyStyle(this, attrs, defStyle, AppStyleables.Button, 0,
                "Urbano-Cond.otf");
    }

}
