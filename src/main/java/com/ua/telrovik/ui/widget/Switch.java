package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;

/**
 * Custom Switch view with UA styling
 */
public class Switch extends SwitchCompat {

    /**
     * The style is applied through a ContextThemeWrapper, so callers and XML don't have to set it.
     */
    public Switch(Context context) {

        // NOTE: we're embedding the inflater style here so that we don't
        // need to set the style every time we use the view from xml.
        // inflate with a ContextWrapper and style
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton));

        // apply custom attributes
        if (!isInEditMode()) {
            // The first two constructors use R.attr.uaSwitchStyle, and the third uses the caller's
            // defStyleAttr.
            FontUtils.applyAttributes(this, null, R.attr.uaSwitchStyle, StyleableAttrs.Styleable.Switch, 0);
        }
    }

    public Switch(Context context, AttributeSet attrs) {

        // NOTE: we're embedding the inflater style here so that we don't
        // need to set the style every time we use the view from xml.
        // inflate with a ContextWrapper and style
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs);

        // apply custom attributes
        if (!isInEditMode()) {
            FontUtils.applyAttributes(this, attrs, R.attr.uaSwitchStyle, StyleableAttrs.Styleable.Switch, 0);
        }
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {

        // NOTE: we're embedding the inflater style here so that we don't
        // need to set the style every time we use the view from xml.
        // inflate with a ContextWrapper and style
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs, defStyleAttr);

        // apply custom attributes
        if (!isInEditMode()) {
            FontUtils.applyAttributes(this, attrs, defStyleAttr, StyleableAttrs.Styleable.Switch, 0);
        }
    }
}
