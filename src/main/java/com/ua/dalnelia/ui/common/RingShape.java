/*
 * Draws a filled circle around the centre of the canvas clip, colored by a radial gradient that
 * forms a band of the ring color between transparent edges. The stop positions are recomputed on
 * every draw from the canvas width and the stroke width, so the same settings give different bands
 * on canvases of different widths. The Paint passed to draw is ignored, and all color and alpha
 * come from the shape's own colorPaint.
 */
package com.ua.dalnelia.ui.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.shapes.Shape;
import android.support.annotation.ColorInt;
import android.util.Pair;

public class RingShape extends Shape {
    private static final int DEFAULT_ALPHA = 60;
    private static final int MAX_ALPHA = 255;
    private static final int DEFAULT_COLOR = 0xCCFF0000;
    private static final float STROKE_WIDTH = 150f;

    /**
     * Clears the alpha byte and keeps red, green and blue, so the gradient fades the ring color to
     * transparent without shifting its hue.
     */
    private static final int TRANSPARENT_MASK = 0x00FFFFFF;
    private float radius;
    private Paint colorPaint;
    private Rect dstRect;
    private int opaqueColor;
    private float strokeWidth;

    public RingShape(int radius) {
        super();
        this.radius = radius;
        colorPaint = new Paint();
        opaqueColor = DEFAULT_COLOR;
        strokeWidth = STROKE_WIDTH;
        colorPaint.setColor(opaqueColor);
        colorPaint.setAntiAlias(true);
        // Set after setColor, because Paint.setColor also replaces the alpha with the color's own.
        colorPaint.setAlpha(DEFAULT_ALPHA);
        dstRect = new Rect();

    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setColor(@ColorInt int color) {
        opaqueColor = color;
        // This overwrites any alpha set earlier with the color's own alpha.
        colorPaint.setColor(opaqueColor);
    }

    public void setAlpha(int alpha) {
        if (alpha < 0 || alpha > MAX_ALPHA) {
            throw new IllegalArgumentException("Alpha Values must be between 0 and 255");
        }
        colorPaint.setAlpha(alpha);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setStrokeCap(Paint.Cap.BUTT);

        canvas.getClipBounds(dstRect);
        // Stops are derived from the full canvas width, not from the clip or the radius.
        Pair<int[], float[]> colorStops = getColorValue(canvas.getWidth());
        // Stop positions are fractions of this radius, measured from the clip centre.
        RadialGradient gradient = new RadialGradient(dstRect.centerX(), dstRect.centerY(),
                radius, colorStops.first, colorStops.second, Shader.TileMode.CLAMP);
        colorPaint.setShader(gradient);

        canvas.save();
        canvas.clipRect(dstRect);
        canvas.drawCircle(dstRect.centerX(), dstRect.centerY(), radius, colorPaint);
        canvas.restore();
    }

    private Pair<int[], float[]> getColorValue(int length) {
        float strokeWidth = this.strokeWidth;
        final int transparentColor = opaqueColor & TRANSPARENT_MASK;
        int[] colors;
        float[] stops;
        // Narrow canvases use fewer colors, and the first stop can come out at zero or below; for
        // example, a width of 200 with stroke 150 takes the second branch and gives stops of
        // -0.33, 0.17 and 1.0.
        if (length <= strokeWidth) {
            colors = new int[]{
                    opaqueColor,
                    transparentColor
            };
            stops = new float[]{
                    (length - strokeWidth) / strokeWidth,
                    1.0f,
            };
        } else if (length <= 2 * strokeWidth) {
            colors = new int[]{
                    opaqueColor,
                    opaqueColor,
                    transparentColor
            };
            stops = new float[]{
                    (length - 2f * strokeWidth) / (2f * strokeWidth),
                    (length - strokeWidth) / (2f * strokeWidth),
                    1.0f,
            };
        } else if (length <= 3f * strokeWidth) {
            colors = new int[]{
                    transparentColor,
                    opaqueColor,
                    opaqueColor,
                    transparentColor
            };
            stops = new float[]{
                    (length - 3f * strokeWidth) / (3 * strokeWidth),
                    (length - 2f * strokeWidth) / (3 * strokeWidth),
                    (length - strokeWidth) / (3f * strokeWidth),
                    1.0f,
            };
        } else {
            colors = new int[]{
                    transparentColor,
                    opaqueColor,
                    opaqueColor,
                    transparentColor
            };
            // With stroke 150 and width 1080, the stops are about 0.58, 0.72, 0.86 and 1.0, so the
            // color rises from transparent to full between 0.58 and 0.72 of the radius, holds
            // until 0.86, and then fades out at the edge.
            stops = new float[]{
                    (length - 3f * strokeWidth) / length,
                    (length - 2f * strokeWidth) / length,
                    (length - strokeWidth) / length,
                    1.0f,
            };
        }
        return new Pair<int[], float[]>(colors, stops);
    }
}
