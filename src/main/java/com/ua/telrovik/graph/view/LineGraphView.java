/*
 * Line chart drawn over BaseGraphView's mapping. Each point whose x lies between the data's min
 * and max is drawn as a filled circle, and from the second such point on, a line joins it to the
 * previous drawn point. Points are joined in list order, not sorted by x. Out-of-range points are
 * skipped without breaking the line, so a segment runs from the last in-range point to the next
 * one. Monthly data uses its own point radius and line width.
 */
package com.ua.telrovik.graph.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.model.GraphDataType;
import com.ua.telrovik.graph.model.GraphPoint;

public class LineGraphView extends BaseGraphView {

    private int pointRadius;
    private int monthlyPointRadius;
    private float lineWidth;
    private float monthlyLineWidth;

    public LineGraphView(Context context) {
        super(context);
    }

    public LineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initDimensions(Context context) {
        // Runs from the base constructor, before this class's constructor body. These fields have
        // no initializers, so the values set here survive.
        super.initDimensions(context);

        pointRadius = context.getResources().getDimensionPixelSize(R.dimen.graph_point_radius);
        monthlyPointRadius = context.getResources().getDimensionPixelSize(R.dimen.graph_monthly_point_radius);
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_line_width);
        monthlyLineWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_monthly_line_width);
    }

    @Override
    protected void drawData(Canvas canvas) {
        GraphPoint prevPoint = null;
        if (graphData.getPoints() != null) {
            for (GraphPoint point : graphData.getPoints()) {

                if(point.getX() >= graphData.getMinX() && point.getX() <= graphData.getMaxX()){

                    // Within one point the paint switches between circle fill and line stroke, so
                    // it is reset each time.
                    setupTextPaintPrivate(getContext(), paint);
                    float cx = (float) valueToX(point.getX(), graphData.getYLabelPosition());
                    float cy = (float) valueToY(point.getY());

                    if(graphData.getType() == GraphDataType.MONTHLY){
                        canvas.drawCircle(cx, cy, monthlyPointRadius, paint);
                    }else{
                        canvas.drawCircle(cx, cy, pointRadius, paint);
                    }


                    if(prevPoint != null) {
                        setupLinePaint(getContext(), paint);
                        // The previous point's position is mapped again rather than stored, so it
                        // uses the current view size.
                        float startX = (float) valueToX(prevPoint.getX(), graphData.getYLabelPosition());
                        float startY = (float) valueToY(prevPoint.getY());
                        float endX = cx;
                        float endY = cy;
                        // Drawn after the circle, so the line passes over it.
                        canvas.drawLine(startX, startY, endX, endY, paint);
                    }
                    prevPoint = point;
                }
            }
        }
    }

    private void setupTextPaintPrivate(Context context, Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(dataColor);
        paint.setAntiAlias(true);
    }

    private void setupLinePaint(Context context, Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if(graphData.getType() == GraphDataType.MONTHLY){
            paint.setStrokeWidth(monthlyLineWidth);
        }else{
            paint.setStrokeWidth(lineWidth);
        }
        paint.setColor(dataColor);
        paint.setAntiAlias(true);
    }
}
