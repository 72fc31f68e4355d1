package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header between groups of list rows: a grey strip with a left and a right label (index 0
 * and 1).
 */
public class HtcListItemSeparator extends LinearLayout {

    private final TextView[] mTexts = new TextView[2];

    /** mode and style choose the strip's look; 0 is the light strip, any other the dark one. */
    public HtcListItemSeparator(Context context, int mode, int style) {
        this(context, (AttributeSet) null);
        setBackgroundStyle(style);
    }

    public HtcListItemSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (32 * density));
        int pad = (int) (16 * density);
        setPadding(pad, 0, pad, 0);
        for (int i = 0; i < mTexts.length; i++) {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setAllCaps(true);
            text.setSingleLine(true);
            LayoutParams lp = new LayoutParams(i == 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.weight = i == 0 ? 1 : 0;
            addView(text, lp);
            mTexts[i] = text;
        }
        setBackgroundStyle(0);
    }

    public void setBackgroundStyle(int style) {
        boolean dark = style != 0;
        setBackgroundColor(dark ? 0xFF424242 : 0xFFEEEEEE);
        for (TextView text : mTexts) {
            if (text != null) {
                text.setTextColor(dark ? 0xFFFFFFFF : 0xFF424242);
            }
        }
    }

    public void setText(int index, CharSequence text) {
        if (index >= 0 && index < mTexts.length) {
            mTexts[index].setText(text);
        }
    }

    public void setText(int index, int resId) {
        setText(index, getContext().getText(resId));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (TextView text : mTexts) {
            text.setEnabled(enabled);
        }
    }
}
