package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One row of an HTC list: its components side by side, vertically centred. The two-line text
 * takes the room that the others leave; a vertical divider can stand before the last component.
 */
public class HtcListItem extends LinearLayout {

    private final Paint mDividerPaint = new Paint();

    private boolean mVerticalDivider;

    private boolean mLastComponentAlign;

    public HtcListItem(Context context) {
        this(context, null);
    }

    public HtcListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (64 * density));
        int pad = (int) (16 * density);
        setPadding(pad, 0, pad, 0);
        mDividerPaint.setColor(0x33000000);
        setWillNotDraw(false);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params : generateLayoutParams(params);
        if (child instanceof HtcListItem2LineText) {
            lp.width = 0;
            lp.weight = 1;
        } else if (getChildCount() > 0) {
            lp.leftMargin = Math.max(lp.leftMargin, (int) (12 * getResources().getDisplayMetrics().density));
        }
        lp.gravity = Gravity.CENTER_VERTICAL;
        super.addView(child, index, lp);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Keeps the last component at the row's end even when no text fills the room before it. */
    public void setLastComponentAlign(boolean align) {
        mLastComponentAlign = align;
        requestLayout();
    }

    public void setVerticalDividerEnabled(boolean enabled) {
        mVerticalDivider = enabled;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        if (!mLastComponentAlign || count == 0) {
            return;
        }
        View last = getChildAt(count - 1);
        int shift = getWidth() - getPaddingRight() - last.getRight();
        if (shift > 0 && !(last instanceof HtcListItem2LineText)) {
            last.offsetLeftAndRight(shift);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (mVerticalDivider && count > 1) {
            View last = getChildAt(count - 1);
            float x = last.getLeft() - 6 * getResources().getDisplayMetrics().density;
            canvas.drawRect(x, getHeight() * 0.25f, x + 1, getHeight() * 0.75f, mDividerPaint);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
