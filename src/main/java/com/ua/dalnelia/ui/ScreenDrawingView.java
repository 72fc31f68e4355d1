package com.ua.dalnelia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws, over a screen, circles around points and lines that lead from them to other points
 * (for example from a part of a picture to the text that explains it).
 */
public class ScreenDrawingView extends View {

    private final List<Connection> connections;

    private ScreenDrawingView(Context context, List<Connection> connections) {
        super(context);
        this.connections = connections;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] offset = new int[2];
        getLocationInWindow(offset);
        for (Connection c : connections) {
            float sx = c.startX - offset[0];
            float sy = c.startY - offset[1];
            canvas.drawCircle(sx, sy, c.radius, c.paint);
            Path path = new Path();
            path.moveTo(sx, c.endY > c.startY ? sy + c.radius : sy - c.radius);
            path.lineTo(sx, c.endY - offset[1]);
            path.lineTo(c.endX - offset[0], c.endY - offset[1]);
            canvas.drawPath(path, c.paint);
        }
    }

    private static class Connection {
        final float startX, startY, endX, endY;
        final int radius;
        final Paint paint;

        Connection(float startX, float startY, float endX, float endY, int radius, Paint paint) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.radius = radius;
            this.paint = paint;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Connection> connections = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A circle of the radius around the start point and a line from the circle up or down to
         * the end point's height, then across to it, drawn with the paint at the stroke size.
         */
        public Builder addDefaultConnection(float startX, float startY, float endX, float endY,
                                            int radius, int strokeSize, Paint paint) {
            Paint stroke = new Paint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(strokeSize);
            connections.add(new Connection(startX, startY, endX, endY, radius, stroke));
            return this;
        }

        public ScreenDrawingView build() {
            return new ScreenDrawingView(context, connections);
        }
    }
}
