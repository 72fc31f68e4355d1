package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with an icon (its compound drawable) and optional text. The category colour tints the
 * icon; the overlay colour tints it while pressed.
 */
public class HtcIconButton extends Button {

    private int mCategoryColor;

    private int mOverlayColor;

    /** mode is the button style; withBackground false leaves the button without a background. */
    public HtcIconButton(Context context, int mode, boolean withBackground) {
        this(context, (AttributeSet) null);
        if (!withBackground) {
            setBackground(null);
        }
    }

    public HtcIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                if (color != 0) {
                    d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    d.clearColorFilter();
                }
            }
        }
    }
}
