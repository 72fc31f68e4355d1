package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * An icon on the ring (a workout's type, going to sleep, waking), centred on its point in the ring.
 * The outer point and the angle (where a line to it would run) are not drawn.
 */
public class ActigraphyIconLabel extends ActigraphyLabel {
    private final PointF iconPoint;
    private final int iconRes;

    public ActigraphyIconLabel(PointF iconPoint, PointF outerPoint, int iconRes, float degrees) {
        this.iconPoint = iconPoint;
        this.iconRes = iconRes;
    }

    @Override
    public void draw(Context context, Canvas canvas, Paint paint, Path path, int width, int height) {
        Drawable icon = context.getResources().getDrawable(iconRes);
        int halfWidth = Math.max(icon.getIntrinsicWidth(), 1) / 2;
        int halfHeight = Math.max(icon.getIntrinsicHeight(), 1) / 2;
        icon.setBounds((int) iconPoint.x - halfWidth, (int) iconPoint.y - halfHeight,
                (int) iconPoint.x + halfWidth, (int) iconPoint.y + halfHeight);
        icon.draw(canvas);
    }

    public int getIconRes() {
        return iconRes;
    }
}
