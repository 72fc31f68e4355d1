package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ua.telrovik.R;

import java.text.DecimalFormat;

/**
 * The label of the step count reached by a time: a line from the inside of the rings out to the
 * time's point, with the count and the time's text there.
 */
public class ActigraphyListenerImpl extends ActigraphyLabel {
    private final PointF innerPoint;
    private final PointF outerPoint;
    private final int stepCount;
    private final int time;
    private final String label;

    public ActigraphyListenerImpl(PointF innerPoint, PointF outerPoint, int stepCount, int time, String label) {
        this.innerPoint = innerPoint;
        this.outerPoint = outerPoint;
        this.stepCount = stepCount;
        this.time = time;
        this.label = label;
    }

    @Override
    public void draw(Context context, Canvas canvas, Paint paint, Path path, int width, int height) {
        drawLine(context, canvas, paint, path, innerPoint, outerPoint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(Math.min(width, height) * TEXT_SIZE_RATIO);
        paint.setColor(context.getResources().getColor(R.color.actigraphy_label));
        // Text stands on the side of the point away from the centre.
        paint.setTextAlign(outerPoint.x < width / 2f ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText(new DecimalFormat("###,###").format(stepCount), outerPoint.x, outerPoint.y, paint);
        if (label != null) {
            canvas.drawText(label, outerPoint.x, outerPoint.y + paint.getTextSize(), paint);
        }
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getTime() {
        return time;
    }
}
