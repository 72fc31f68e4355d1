/*
 * A Showcase whose cutout is a single circle at targetX/targetY, sized from the target view's
 * width plus an adjustable padding; the setters return this so they can be chained.
 */
package com.ua.telrovik.coachmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.util.UiUtils;

public class ButtonShowcase extends Showcase {

    private int showcaseRadius;
    private float showcasePadding;

    public ButtonShowcase(Context context) {
        super(context);
    }

    public ButtonShowcase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonShowcase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills one circle with the caller's paint at the target point; the radius it uses is the one
     * last computed in setUp.
     */
    @Override
    protected void drawShowcaseCutout(Canvas canvas, Paint paint) {
        canvas.drawCircle(targetX, targetY, showcaseRadius, paint);
    }

    @Override
    protected void setUp(View view) {
        super.setUp(view);
        if (view != null) {
            // Half the width is integer-divided before the padding is added, so a 101 px wide view
            // with 24 px of padding gives 50 + 24 = 74. Padding set after setUp has no effect
            // until setUp runs again.
            showcaseRadius = (int) ((float) (view.getWidth() / 2) + showcasePadding);
        }
    }

    public ButtonShowcase setTargetButton(int targetViewId) {
        setTargetViewId(targetViewId);
        return this;
    }

    public ButtonShowcase setTargetButton(View targetView) {
        setTargetView(targetView);
        return this;
    }

    public ButtonShowcase setShowcasePadding(int padding) {
        showcasePadding = UiUtils.dpToPx(padding, getContext());
        return this;
    }

}
