/*
 * Stand-in for HListView (it.sephiroth.android.library.widget, not served): the horizontal list,
 * with footer views and dividers drawn between items.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class HListView extends AbsHListView {

    private Drawable mDivider;
    private int mDividerWidth;

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
        mDividerWidth = divider != null ? Math.max(divider.getIntrinsicWidth(), 0) : 0;
        requestLayout();
        invalidate();
    }

    @Override
    int getItemSpacing() {
        return mDividerWidth;
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        addFooter(view, data);
    }

    public boolean removeFooterView(View view) {
        return removeFooter(view);
    }

    public int getFooterViewsCount() {
        return footerCount();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDivider != null && mDividerWidth > 0) {
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                mDivider.setBounds(child.getRight(), getPaddingTop(), child.getRight() + mDividerWidth,
                        getHeight() - getPaddingBottom());
                mDivider.draw(canvas);
            }
        }
    }
}
