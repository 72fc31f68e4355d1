package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of a list row, 40 dp square.
 */
public class HtcListItemColorIcon extends ImageView {

    public HtcListItemColorIcon(Context context) {
        this(context, 0);
    }

    /** mode is the row style; every style shows the icon at the same size. */
    public HtcListItemColorIcon(Context context, int mode) {
        this(context, (AttributeSet) null);
    }

    public HtcListItemColorIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void setColorIconImageDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setColorIconImageResource(int resId) {
        setImageResource(resId);
    }
}
