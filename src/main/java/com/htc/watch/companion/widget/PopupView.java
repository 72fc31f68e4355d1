/*
 * Relative layout that swallows all touches and records its laid-out bounds, so callers can test
 * whether a point falls inside it.
 */
package com.htc.watch.companion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.htc.logging.Logger;

public class PopupView extends RelativeLayout {
    private static final String TAG = "PopupView";

    public PopupView(Context context) {
        super(context);
        init(context);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null");
        }
    }

    /**
     * Bounds stored as left, top, right, bottom: the horizontal values are the parent-relative l
     * and r, and the vertical ones come from the view's position in the window.
     */
    private int[] mViewRange = new int[4];

    /**
     * Uses strict comparisons, so points on the border count as outside; before the first layout
     * every bound is 0 and no point is inside.
     */
    public boolean isInsideClick(int x, int y) {
        boolean result = false;

        if (mViewRange[0] < x && x < mViewRange[2]
                && mViewRange[1] < y && y < mViewRange[3]) {
            result = true;
            Logger.d(TAG, "InsideClick on (" + x + ", " + y + ")");
        }

        return result;
    }


    /**
     * Returning true consumes every touch, so none reaches the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int loc[] = new int[2];
        getLocationInWindow(loc);

        mViewRange[0] = l;
        mViewRange[1] = loc[1];
        mViewRange[2] = r;
        mViewRange[3] = loc[1] + getHeight();
    }

}
