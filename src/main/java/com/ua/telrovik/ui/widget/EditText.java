/*
 * Every constructor styles the text field through FontHelper.applyStyle with the EditText
 * styleable and attaches an EditTextWatcher built with this field. Errors show as an icon in the
 * right-hand compound drawable slot.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;

/**
 * Applies the Urbano Regular font to a view.
 */
public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
        FontHelper.applyStyle(this, null, R.attr.editTextStyle, AppStyleables.EditText, 0,
                "Urbano-Regular.otf");
        addChangeListener();
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontHelper.applyStyle(this, attrs, R.attr.editTextStyle, AppStyleables.EditText, 0,
                "Urbano-Regular.otf");
        addChangeListener();
    }

    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontHelper.applyStyle(this, attrs, defStyle, AppStyleables.EditText, 0,
                "Urbano-Regular.otf");
        addChangeListener();
    }

    private void addChangeListener() {
        addTextChangedListener(new EditTextWatcher(this));
    }

    public void showError() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_error, 0);
        clearFocus();
    }

    public void clearError() {
        // All four compound drawables are removed, not only the error icon.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    
    public void clearErrorIfEmpty() {
        // A field that has text keeps its error icon.
        if (getText().length() > 0) return;

        //Its empty so we can clear the error.
        clearError();
    }
}
