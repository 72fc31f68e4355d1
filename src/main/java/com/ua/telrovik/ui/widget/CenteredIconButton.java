/*
 * Moves a Button's left and right compound drawables after a layout in which the size or position
 * changed, so each icon sits beside the measured text rather than beside the text plus icon block.
 * onLayout measures the text with the button's own paint. It then shifts each drawable's current
 * bounds sideways. The two Rect fields are scratch buffers that are reused on every pass so the
 * method allocates nothing.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A {@link Button} that centers its left and right icons relative to the text width, as opposed to
 * a button which has centering based on the font plus icon width.
 */
public class CenteredIconButton extends Button {
    /**
     * Indices into the array from getCompoundDrawables, which is ordered left, top, right, bottom;
     * only LEFT and RIGHT are read.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private Rect textBounds = new Rect();
    private Rect drawableBounds = new Rect();

    public CenteredIconButton(Context context) {
        super(context);
    }

    public CenteredIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the layout changed, so the bounds are not shifted again on every layout
        // pass.
        if (changed) {
            CharSequence text = getText();
            if (!TextUtils.isEmpty(text)) {
                TextPaint textPaint = getPaint();
                textPaint.getTextBounds(text.toString(), 0, text.length(), textBounds);
            } else {
                // Empty text is treated as zero width, so the icons move toward the center of the
                // button.
                textBounds.setEmpty();
            }

            // Width inside the horizontal padding, which the offsets are centered in.
            int buttonWidth = getWidth() - (getPaddingLeft() + getPaddingRight());

            Drawable[] drawables = getCompoundDrawables();

            if (drawables[LEFT] != null) {
                Drawable d = drawables[LEFT];
                d.copyBounds(drawableBounds);
                // With buttonWidth 300, text 100 wide, icon 20 wide, no right padding offset and
                // drawable padding 8: (300 - 120 + 0) / 2 = 90, then 90 - 8 = 82, so the left icon
                // moves 82 px right, next to the centered text.
                int changeInX = (buttonWidth - (textBounds.width() + drawableBounds.width()) + getRightPaddingOffset()) / 2;
                changeInX -= getCompoundDrawablePadding();
                drawableBounds.offset(changeInX, 0);
                d.setBounds(drawableBounds);
            }

            if (drawables[RIGHT] != null) {
                Drawable d = drawables[RIGHT];
                d.copyBounds(drawableBounds);
                // This mirrors the left case. With the same numbers, (120 - 300 + 0) / 2 = -90,
                // then -90 + 8 = -82, so the right icon moves 82 px left toward the text.
                int changeInX = (textBounds.width() + drawableBounds.width() - buttonWidth + getLeftPaddingOffset()) / 2;
                changeInX += getCompoundDrawablePadding();
                drawableBounds.offset(changeInX, 0);
                d.setBounds(drawableBounds);
            }
        }
    }
}
