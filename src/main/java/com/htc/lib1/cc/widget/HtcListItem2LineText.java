package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The text of a list row: a primary line and a smaller secondary line below it.
 */
public class HtcListItem2LineText extends LinearLayout {

    private final TextView mPrimary;

    private final TextView mSecondary;

    public HtcListItem2LineText(Context context) {
        this(context, 0);
    }

    /** mode is the row style; every style lays the two lines out the same way. */
    public HtcListItem2LineText(Context context, int mode) {
        this(context, (AttributeSet) null);
    }

    public HtcListItem2LineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPrimary = new TextView(context);
        mPrimary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mPrimary.setTextColor(Color.BLACK);
        mPrimary.setSingleLine(true);
        mPrimary.setEllipsize(TextUtils.TruncateAt.END);
        mSecondary = new TextView(context);
        mSecondary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mSecondary.setTextColor(0xFF616161);
        addView(mPrimary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mSecondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPrimaryText(CharSequence text) {
        mPrimary.setText(text);
    }

    public void setPrimaryText(int resId) {
        mPrimary.setText(resId);
    }

    public void setSecondaryText(CharSequence text) {
        mSecondary.setText(text);
    }

    public void setSecondaryText(int resId) {
        mSecondary.setText(resId);
    }

    /** A style resource with text attributes (size, colour) for the primary line. */
    @SuppressWarnings("deprecation")
    public void setPrimaryTextStyle(int styleRes) {
        mPrimary.setTextAppearance(getContext(), styleRes);
    }

    public void setSecondaryTextSingleLine(boolean singleLine) {
        mSecondary.setSingleLine(singleLine);
        mSecondary.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    public void setSecondaryTextVisibility(int visibility) {
        mSecondary.setVisibility(visibility);
    }

    public int getSecondaryTextVisibility() {
        return mSecondary.getVisibility();
    }

    public TextView getSecondaryTextView() {
        return mSecondary;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mPrimary.setEnabled(enabled);
        mSecondary.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
