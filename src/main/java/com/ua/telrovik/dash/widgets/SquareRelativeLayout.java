/*
 * Makes a RelativeLayout lay itself out as a square whose side is the smaller of the two sizes the
 * parent offers. Only onMeasure differs from the base class; the constructors pass straight
 * through, and the four-argument one needs a base constructor from Lollipop onward.
 */
package com.ua.telrovik.dash.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that measures itself as a square.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Use the smaller dimension for both sides.
        int min = widthSize <= heightSize ? widthSize : heightSize;

        // Both specs become EXACTLY with the same size, so children are measured against a square.
        // The incoming modes are dropped; e.g. width 600 and height 400 give 400 by 400.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
    }
}
