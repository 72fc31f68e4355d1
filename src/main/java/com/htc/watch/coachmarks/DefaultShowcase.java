package com.htc.watch.coachmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The default showcase cuts out a rectangle the width and height of the target view
 */
public class DefaultShowcase extends Showcase {

    private int targetHeight;
    private int targetWidth;

    public DefaultShowcase(Context context) {
        super(context);
    }

    public DefaultShowcase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultShowcase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void updateTargetConstraints() {
        /* Adjust movement */
        super.updateTargetConstraints();

        /* Calculate target height and width */
        if (targetView != null) {
            targetWidth = targetView.getWidth();
            targetHeight = targetView.getHeight();
            int[] targetViewLocation = new int[2];
            targetView.getLocationInWindow(targetViewLocation);
            // Replaces the centre computed by super with the top-left corner, so move offsets have
            // no effect in this subclass.
            targetX = targetViewLocation[0];
            targetY = targetViewLocation[1];
        }
    }

    @Override
    protected void drawShowcaseCutout(Canvas canvas, Paint paint) {
        // The cutout covers the target's height starting at targetY, and spans the target's width
        // starting at targetX.
        canvas.drawRect(targetX, targetY, targetX + targetWidth, targetY + targetHeight, paint);
    }
}
