package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An expandable list whose dividers a DividerController chooses; an expanded group can have a
 * thicker divider, and the group indicator can be hidden.
 */
public class HtcExpandableListView extends ExpandableListView {

    private final Paint mDividerPaint = new Paint();

    private DividerController mDividerController;

    private int mExpandDividerHeight = 1;

    private Drawable mGroupIndicator;

    public HtcExpandableListView(Context context) {
        this(context, null);
    }

    public HtcExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDividerPaint.setColor(0x33000000);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.groupIndicator },
                android.R.attr.expandableListViewStyle, 0);
        mGroupIndicator = a.getDrawable(0);
        a.recycle();
    }

    public void setDividerController(DividerController controller) {
        mDividerController = controller;
        setDivider(null);
        setChildDivider(null);
        setDividerHeight(0);
        invalidate();
    }

    public void setExpandDividerHeight(int height) {
        mExpandDividerHeight = Math.max(1, height);
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        if (!enabled) {
            setGroupIndicator(null);
        } else {
            setGroupIndicator(mGroupIndicator);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDividerController == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            int position = first + i;
            if (mDividerController.getDividerType(position) == DividerController.DIVIDER_NONE) {
                continue;
            }
            View child = getChildAt(i);
            long packed = getExpandableListPosition(position);
            boolean expandedGroup = getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP
                    && isGroupExpanded(getPackedPositionGroup(packed));
            int height = expandedGroup ? mExpandDividerHeight : 1;
            canvas.drawRect(getPaddingLeft(), child.getBottom() - height, getWidth() - getPaddingRight(),
                    child.getBottom(), mDividerPaint);
        }
    }
}
