package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;

/**
 * Applies the app font in every constructor. The one-argument form passes null attributes with the
 * theme's textViewStyle. MentionTextView builds on this class.
 */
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
}
