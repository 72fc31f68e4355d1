/*
 * ToggleButton subclass whose constructors each pass their attrs and style through
 * FontHelper.applyFont. Unlike the other widgets, no font file name is given.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;

public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
        FontHelper.applyFont(this, null, R.attr.toggleButtonStyle, AppStyleables.ToggleButton, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontHelper.applyFont(this, attrs, R.attr.toggleButtonStyle, AppStyleables.ToggleButton, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle takes the place of the default toggleButtonStyle attribute for the font lookup.
        FontHelper.applyFont(this, attrs, defStyle, AppStyleables.ToggleButton, 0);
    }

}
