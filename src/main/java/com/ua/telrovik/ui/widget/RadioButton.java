package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;

/**
 * Custom RadioButton that applies custom attributes using {@link FontUtils}
 */
public class RadioButton extends android.widget.RadioButton {

    /**
     * The style is applied through a ContextThemeWrapper, so callers and XML don't have to set it.
     */
    public RadioButton(Context context) {

        // NOTE: we're embedding the inflater style here so that we don't
        // need to set the style every time we use the view from xml.
        // inflate with a ContextWrapper and style
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton));

        // apply custom attributes
        if (!isInEditMode()) {
            FontUtils.applyAttributes(this, null, R.attr.uaRadioButtonStyle, StyleableAttrs.Styleable.RadioButton, 0);
        }
    }

    public RadioButton(Context context, AttributeSet attrs) {

        // NOTE: we're embedding the inflater style here so that we don't
        // need to set the style every time we use the view from xml.
        // inflate with a ContextWrapper and style
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs);

        // apply custom attributes
        if (!isInEditMode()) {
            FontUtils.applyAttributes(this, attrs, R.attr.uaRadioButtonStyle, StyleableAttrs.Styleable.RadioButton, 0);
        }
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {

        // NOTE: we're embedding the inflater style here so that we don't
        // need to set the style every time we use the view from xml.
        // inflate with a ContextWrapper and style
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs, defStyleAttr);

        // apply custom attributes
        if (!isInEditMode()) {
            // This constructor passes the caller's defStyleAttr instead of
            // R.attr.uaRadioButtonStyle.
            FontUtils.applyAttributes(this, attrs, defStyleAttr, StyleableAttrs.Styleable.RadioButton, 0);
        }
    }

}
