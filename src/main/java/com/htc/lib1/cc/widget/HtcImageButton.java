package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A borderless icon button. The category colour tints the icon; the overlay colour tints it
 * while pressed.
 */
public class HtcImageButton extends ImageButton {

    private int mCategoryColor;

    private int mOverlayColor;

    public HtcImageButton(Context context) {
        this(context, (AttributeSet) null);
    }

    /** mode is the button style; withBackground false leaves the button without a background. */
    public HtcImageButton(Context context, int mode, boolean withBackground) {
        this(context, (AttributeSet) null);
        if (!withBackground) {
            setBackground(null);
        }
    }

    public HtcImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x00000000);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setIconResource(int resId) {
        setImageResource(resId);
    }

    public void setCustomCategoryColor(int color) {
        mCategoryColor = color;
        applyTint();
    }

    public void setCustomOverlayColor(int color) {
        mOverlayColor = color;
        applyTint();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyTint();
    }

    private void applyTint() {
        int color = isPressed() && mOverlayColor != 0 ? mOverlayColor : mCategoryColor;
        if (color != 0) {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
