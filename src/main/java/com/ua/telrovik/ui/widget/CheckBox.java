/*
 * Styles a check box through FontHelper.applyStyle with the Checkbox styleable and checkboxStyle
 * or the given defStyle, passing no font file. Errors are marked by putting the error icon in the
 * right-hand compound drawable slot.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;

/**
 * Applies the Checkbox styleable attributes to a check box, which can show an error icon.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
        FontHelper.applyStyle(this, null, R.attr.checkboxStyle, AppStyleables.Checkbox, 0);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontHelper.applyStyle(this, attrs, R.attr.checkboxStyle, AppStyleables.Checkbox, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontHelper.applyStyle(this, attrs, defStyle, AppStyleables.Checkbox, 0);
    }

    public void showError() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_error, 0);
    }

    public void clearError() {
        // All four compound drawables are cleared, so any icon set elsewhere on this box is
        // removed too.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
