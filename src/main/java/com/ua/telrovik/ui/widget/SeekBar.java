/*
 * Platform SeekBar whose constructors each wrap the given context in the app's compound-button
 * theme and then set the app's thumb drawable.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;

import com.ua.telrovik.R;

/**
 * Custom SeekBar subclass that uses a custom thumb drawable
 */
public class SeekBar extends android.widget.SeekBar {

    public SeekBar(Context context) {
        // The theme wrapper gives views built from code and from XML the same theme attributes,
        // without a style on each use.
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton));
        init();
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs);
        init();
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs, defStyleAttr);
        init();
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(new ContextThemeWrapper(context, R.style.UAGreen_CompoundButton), attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Runs after super, so this thumb replaces any thumb set by XML or the theme; getContext
        // here returns the wrapped context.
        setThumb(ContextCompat.getDrawable(getContext(), R.drawable.ua_seek_bar_thumb));
    }
}
