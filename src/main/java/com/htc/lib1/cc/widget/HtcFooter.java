package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar of buttons at the bottom of a screen; its buttons share the width.
 */
public class HtcFooter extends LinearLayout {

    private boolean mReverseInLandscape;

    public HtcFooter(Context context) {
        this(context, null);
    }

    public HtcFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFF5F5F5);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.width = 0;
        lp.weight = 1;
        child.setLayoutParams(lp);
    }

    /** In landscape, whether the buttons stand in reverse order. */
    public void ReverseLandScapeSequence(boolean reverse) {
        mReverseInLandscape = reverse;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        boolean landscape = getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (mReverseInLandscape && landscape) {
            int width = r - l;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int left = width - child.getRight();
                child.layout(left, child.getTop(), left + child.getWidth(), child.getBottom());
            }
        }
    }
}
