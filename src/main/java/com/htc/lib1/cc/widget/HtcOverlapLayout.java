package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The content frame of a screen whose action bar overlaps it: the content starts below the action
 * bar while it shows, and below the status bar when asked.
 */
public class HtcOverlapLayout extends FrameLayout {

    private boolean mActionBarVisible;

    private boolean mInsetStatusBar;

    public HtcOverlapLayout(Context context) {
        this(context, null);
    }

    public HtcOverlapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isActionBarVisible(boolean visible) {
        mActionBarVisible = visible;
        applyInsets();
    }

    public void setInsetStatusBar(boolean inset) {
        mInsetStatusBar = inset;
        applyInsets();
    }

    private void applyInsets() {
        int top = 0;
        if (mActionBarVisible) {
            android.util.TypedValue value = new android.util.TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                top += android.util.TypedValue.complexToDimensionPixelSize(value.data,
                        getResources().getDisplayMetrics());
            }
        }
        if (mInsetStatusBar) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id != 0) {
                top += getResources().getDimensionPixelSize(id);
            }
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
