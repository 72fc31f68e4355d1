/*
 * Draws a map location marker: a coloured dot on a slightly larger white disc with a soft drop
 * shadow, centred in a 100×150 dp box. Each constructor injects the application Context first,
 * because setUp converts dp sizes with it, and then calls setUp, which subclasses override to add
 * their own paints. Alpha and colour filters are ignored, and getOpacity always reports the
 * drawable as translucent.
 */
package com.ua.telrovik.map.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.util.UiUtils;

import javax.inject.Inject;

public class LocationDrawable extends Drawable {

    private Paint innerPaint;
    private Paint outerPaint;

    private int intrinsicWidth;
    private int intrinsicHeight;

    private int innerRadius;
    private int outerRadius;

    /**
     * This is the default fill for the inner dot; the colour constructor replaces it before setUp
     * reads it.
     */
    private int innerColor = Color.argb(255, 0, 149, 243);

    @ForApplication
    @Inject
    Context context;

    public LocationDrawable() {
        // This must come before setUp, because dpToPx needs the injected context.
        BaseApplication.inject(this);
        setUp();
    }

    public LocationDrawable(@ColorInt int innerColor) {
        BaseApplication.inject(this);
        this.innerColor = innerColor;
        setUp();
    }

    protected void setUp() {
        // The box is taller than it is wide, and both circles sit at its centre, which is (50 dp,
        // 75 dp).
        intrinsicHeight = UiUtils.dpToPx(150, context);
        intrinsicWidth = UiUtils.dpToPx(100, context);
        // The radii differ by 2 dp, which leaves a white ring around the coloured dot.
        innerRadius = UiUtils.dpToPx(8, context);
        outerRadius = UiUtils.dpToPx(10, context);

        innerPaint = new Paint();
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        innerPaint.setAntiAlias(true);

        outerPaint = new Paint();
        outerPaint.setColor(Color.WHITE);
        outerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outerPaint.setAntiAlias(true);
    }

    @Override
    public void setAlpha(int alpha) {
        // no-op
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // no-op
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow has a 10 px blur and a 2 px downward offset, and only outerPaint gets it;
        // positions below come from the intrinsic size, not getBounds().
        outerPaint.setShadowLayer(10f, 0, 2f, Color.DKGRAY);
        // The white disc is drawn first so the coloured dot lands on top of it.
        canvas.drawCircle(getIntrinsicWidth()/2, getIntrinsicHeight()/2, outerRadius, outerPaint);
        canvas.drawCircle(getIntrinsicWidth()/2, getIntrinsicHeight()/2, innerRadius, innerPaint);
    }
}
