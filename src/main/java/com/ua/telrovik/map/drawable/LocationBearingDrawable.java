/*
 * Extends the location dot with a translucent wedge that fans upward from the dot's centre. The
 * wedge is drawn first, so the dot's circles paint over its apex. setUp runs from the parent
 * constructor and builds the gradient paint and a reusable path. draw rebuilds the path from the
 * intrinsic size on every call.
 */
package com.ua.telrovik.map.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;

public class LocationBearingDrawable extends LocationDrawable {

    /**
     * These fields are assigned in setUp, which runs inside the parent constructor; a field
     * initializer here would run afterwards and overwrite them.
     */
    private Paint bearingPaint;
    private Path bearingPath;
    private RectF bearingArc;

    public LocationBearingDrawable() {
        super();
    }

    public LocationBearingDrawable(@ColorInt int color) {
        super(color);
    }

    @Override
    protected void setUp() {
        super.setUp();
        bearingPaint = new Paint();
        bearingPaint.setColor(Color.WHITE);
        // Vertical gradient in raw pixels: the first colour sits at y=150 and fades to alpha 0 at
        // y=0, and CLAMP holds the end colours beyond that range.
        bearingPaint.setShader(new LinearGradient(0, 150, 0, 0, Color.argb(100, 0, 149, 243), Color.argb(0, 255, 255, 255), Shader.TileMode.CLAMP));
        bearingPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bearingPaint.setAntiAlias(true);
        bearingPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        bearingPath.reset();
        bearingPath.moveTo(getIntrinsicWidth()/2, getIntrinsicHeight()/2);
        bearingPath.lineTo(0, 0);
        bearingArc = new RectF(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        // The oval spans the whole drawable, and 225° to 315° is its upper quarter because Android
        // measures angles clockwise from 3 o'clock, so the wedge points up; since the current
        // point is (0,0), arcTo first adds a line to the arc's start.
        bearingPath.arcTo(bearingArc, 225, 90);
        bearingPath.lineTo(getIntrinsicWidth()/2, getIntrinsicHeight()/2);
        canvas.drawPath(bearingPath, bearingPaint);
        // The parent draws the dot last, so it covers the point of the wedge.
        super.draw(canvas);
    }
}
