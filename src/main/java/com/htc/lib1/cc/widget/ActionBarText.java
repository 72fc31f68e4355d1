package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title of HTC's action bar: a primary line and, when set, a smaller secondary line.
 */
public class ActionBarText extends LinearLayout {

    private final TextView mPrimary;

    private final TextView mSecondary;

    public ActionBarText(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mPrimary = new TextView(context);
        mPrimary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mPrimary.setTextColor(Color.WHITE);
        mPrimary.setSingleLine(true);
        mPrimary.setEllipsize(TextUtils.TruncateAt.END);
        mSecondary = new TextView(context);
        mSecondary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mSecondary.setTextColor(0xCCFFFFFF);
        mSecondary.setSingleLine(true);
        mSecondary.setVisibility(GONE);
        addView(mPrimary);
        addView(mSecondary);
    }

    public void setPrimaryText(String text) {
        mPrimary.setText(text);
    }

    public void setSecondaryText(String text) {
        mSecondary.setText(text);
        mSecondary.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
