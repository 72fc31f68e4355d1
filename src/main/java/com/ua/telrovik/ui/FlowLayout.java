/*
 * Lays out children left to right in rows, starting a new row when the next child would pass the
 * right edge or the previous child asks to wrap after itself. onMeasure stores each child's
 * position in its FlowLayoutParams and reports row ends to the helper, so it must run before
 * onLayout, which places children at those positions plus the helper's offset. drawChild adds red
 * guide marks.
 */
package com.ua.telrovik.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.AppStyleables;

public class FlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private Paint linePaint;
    
    private FlowLayoutHelper helper;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new FlowLayoutHelper(this);
        // Attribute index 0 is the horizontal spacing and 1 the vertical spacing, both 0 when
        // unset; the array is recycled even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing = a.getDimensionPixelSize(1, 0);
        } finally {
            a.recycle();
        }
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffff0000);
        linePaint.setStrokeWidth(2);
        
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row limit in pixels is the spec's size minus the right padding, while currentWidth below
        // already includes the left padding.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)-getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Rows only break when the width is bounded; with an UNSPECIFIED width all children go on
        // one row.
        boolean growHeight = widthMode != MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = getPaddingTop();

        int currentWidth = getPaddingLeft();
        int currentHeight = 0;

        boolean breakLine = false;
        boolean newLine = false;
        
        int lastSeparator = 0;

        final int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            // A child's own separator of 0 or more replaces the default horizontal spacing as the
            // gap after it.
            int separator = horizontalSpacing;
            if (lp.separator >= 0) {
            	separator = lp.separator;
            }
            // A child starts a new row if the previous child set wrapAfter or it would overrun the
            // limit; j tells the helper the first child of the new row.
            if (growHeight && (breakLine || currentWidth + child.getMeasuredWidth() > widthSize)) {
                newLine = true;
                helper.recordLineEnd(widthSize + getPaddingRight(), currentWidth, j);
            } else {
                newLine = false;
            }
            breakLine = lp.wrapAfter;
            if (newLine) {
                height += verticalSpacing+currentHeight;
                
                currentHeight = 0;
                // The trailing gap after a row's last child is not counted; e.g. two 40-pixel
                // children with spacing 10 and no padding leave currentWidth at 100 and width at
                // 90.
                width=Math.max(width,currentWidth-lastSeparator);
                currentWidth = getPaddingLeft();
                
            }
            lp.x = currentWidth;
            lp.y = height;

            lastSeparator = separator;
            currentWidth += child.getMeasuredWidth()+lastSeparator;
            currentHeight=Math.max(currentHeight,child.getMeasuredHeight());
        }
        helper.recordLineEnd(widthSize + getPaddingRight(), currentWidth, count);
        
        // The last row is always added, including when the last child started a new line
        height += currentHeight;
        width = Math.max(width, currentWidth-lastSeparator);

        height += getPaddingBottom();
        width += getPaddingRight();

        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            // Each child is shifted horizontally by the helper's offset for its index and keeps
            // its measured size.
            child.layout(lp.x + helper.getOffset(i), lp.y, lp.x + child.getMeasuredWidth()+helper.getOffset(i),
                    lp.y + child.getMeasuredHeight());
        }
    }
    
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean b = super.drawChild(canvas, child, drawingTime);
		FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
		// Only positive separators get a mark: a line across the gap at the child's vertical
		// centre with 8-pixel end ticks.
		if ( lp.separator > 0 ){
			float bottom = child.getTop() + (child.getHeight()/2f);
			float right = child.getRight();
			canvas.drawLine(right, bottom - 4f, right, bottom + 4f, linePaint);
			canvas.drawLine(right, bottom, right + lp.separator, bottom, linePaint);
			canvas.drawLine(right + lp.separator, bottom - 4f, right + lp.separator, bottom + 4f, linePaint);
		}
		// A small hook after the child marks a forced wrap.
		if ( lp.wrapAfter ){
			float bottom = child.getTop() + (child.getHeight()/2f);
			float right = child.getRight();

			canvas.drawLine(right, bottom, right, bottom + 6f, linePaint);
			canvas.drawLine(right, bottom + 6f, right + 6f, bottom + 6f, linePaint);
		}
		return b;
	}

    /**
     * The casts in measure, layout and drawChild rely on every child carrying FlowLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    protected FlowLayoutParams createDefaultLayoutParams() {
        return new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    protected FlowLayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(p.width, p.height);
    }
}
