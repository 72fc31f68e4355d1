package com.ua.telrovik.util;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Drawing steps shared by the activity graphs. Each sets up the paint it is given for its own
 * stroke or fill.
 */
public class CanvasUtils {

    /**
     * A line from start to end, dashed when an effect is given.
     */
    public static void drawLine(Canvas canvas, Paint paint, Path path, PointF start, PointF end,
                                DashPathEffect effect, int color, int strokeWidth) {
        path.reset();
        path.moveTo(start.x, start.y);
        path.lineTo(end.x, end.y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(effect);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
    }

    public static void fillRect(Canvas canvas, Paint paint, RectF rect, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    /**
     * The point at a distance from the center, at an angle measured as Canvas.drawArc does:
     * degrees clockwise from three o'clock.
     */
    public static PointF polarPoint(PointF center, float degrees, float radius) {
        double radians = Math.toRadians(degrees);
        return new PointF((float) (center.x + radius * Math.cos(radians)),
                (float) (center.y + radius * Math.sin(radians)));
    }
}
