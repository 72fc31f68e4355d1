package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ua.telrovik.R;
import com.ua.telrovik.util.CanvasUtils;

/**
 * A text on the ring at a position given in degrees (as Canvas draws arcs), just inside the
 * view's edge. Subclasses draw a marker from a point in the ring out to a point beyond it.
 */
public class ActigraphyLabel {
    protected static final float TEXT_SIZE_RATIO = 0.04f;

    private String text;
    private int position;
    private LabelOptions options;

    protected ActigraphyLabel() {
    }

    public ActigraphyLabel(String text, int position, LabelOptions options) {
        this.text = text;
        this.position = position;
        this.options = options;
    }

    public void draw(Context context, Canvas canvas, Paint paint, Path path, int width, int height) {
        if (text == null || !options.enabled) {
            return;
        }
        float textSize = Math.min(width, height) * TEXT_SIZE_RATIO;
        PointF point = CanvasUtils.polarPoint(new PointF(width / 2f, height / 2f), position,
                Math.min(width, height) / 2f - textSize);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(context.getResources().getColor(R.color.actigraphy_label));
        paint.setTextAlign(options.alignment == LabelOptions.Alignment.RIGHT ? Paint.Align.RIGHT
                : options.alignment == LabelOptions.Alignment.LEFT ? Paint.Align.LEFT : Paint.Align.CENTER);
        canvas.drawText(text, point.x, point.y, paint);
    }

    /**
     * The line from a point in the ring to the label's point beyond it.
     */
    protected static void drawLine(Context context, Canvas canvas, Paint paint, Path path, PointF from, PointF to) {
        paint.reset();
        paint.setAntiAlias(true);
        CanvasUtils.drawLine(canvas, paint, path, from, to, null,
                context.getResources().getColor(R.color.actigraphy_label_line), 2);
    }

    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }
}
