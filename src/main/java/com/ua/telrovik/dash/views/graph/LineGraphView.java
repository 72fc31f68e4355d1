/*
 * Draws each visible series of the graph data as a polyline, then optionally a circle on each kept
 * point, then a legend in the top right. A point is kept only when shouldDrawDataPoint accepts it,
 * which turns its x into a date from the start date and checks it against the x range and the end
 * date. Subclasses override that test, the line paint and the x mapping. One Path and the shared
 * paint are reset and reused for every series.
 */
package com.ua.telrovik.dash.views.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphLegend;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.model.GraphSeries;

import org.joda.time.LocalDate;

public class LineGraphView extends BaseGraphView {

    private Path linePath;

    private Rect legendTextBounds = new Rect();

    private int pointRadius;
    private float lineWidth;

    /**
     * Read on each drawData call; when false, only the lines are drawn.
     */
    protected boolean drawDataPoints = true;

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
    protected void init(Context context) {
        super.init(context);
        linePath = new Path();
        pointRadius = context.getResources().getDimensionPixelSize(R.dimen.graph_point_radius);
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_line_width);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (data.getSeries() != null) {
            for (int i = 0; i < data.getSeries().size(); i++) {
                // datasetVisible is indexed by series position, so it needs at least one entry per
                // series.
                if (datasetVisible[i]) {
                    GraphSeries series = data.getSeries().get(i);
                    linePath.reset();
                    setupDataLinePaint(paint, series.color);

                    GraphPoint prevPoint = null;
                    for (GraphPoint point : series.points) {
                        if (shouldDrawDataPoint(point)) {
                            float currentPtCanvasX = (float) getXPositionFromValue(point.getX());
                            float currentPtCanvasY = (float) getYPositionFromValue(point.getY());

                            // Each segment is its own moveTo and lineTo from the last kept point,
                            // so rejected points do not break the line, and a series with only one
                            // kept point draws no line.
                            if (prevPoint != null) {
                                float prevPtCanvasX = (float) getXPositionFromValue(prevPoint.getX());
                                float prevPtCanvasY = (float) getYPositionFromValue(prevPoint.getY());
                                linePath.moveTo(prevPtCanvasX, prevPtCanvasY);
                                linePath.lineTo(currentPtCanvasX, currentPtCanvasY);
                            }

                            prevPoint = point;
                        }
                    }

                    canvas.drawPath(linePath, paint);

                    // A second pass runs after the path is drawn, so the circles sit on top of the
                    // line.
                    for (GraphPoint point : series.points) {
                        if (shouldDrawDataPoint(point) && drawDataPoints) {
                            float currentPtCanvasX = (float) getXPositionFromValue(point.getX());
                            float currentPtCanvasY = (float) getYPositionFromValue(point.getY());
                            setupDataPaint(paint, series.color, point.getStyle());
                            canvas.drawCircle(currentPtCanvasX, currentPtCanvasY, pointRadius, paint);
                        }
                    }
                }
            }
        }

        // The legend is drawn even when there are no series.
        GraphLegend legend = data.getLegend();
        if (legend != null) {
            drawLegend(canvas, legend);
        }
    }

    private void drawLegend(Canvas canvas, GraphLegend legend) {
        setupYLabelPaint(getContext(), paint);
        paint.getTextBounds(legend.getText(), 0, legend.getText().length(), legendTextBounds);
        // The text is right-aligned to the right padding, and its baseline sits the text height
        // plus the legend offset below the top; for example, a height of 20 and an offset of 10
        // give a baseline at 30.
        int legendTextX = getWidth() - graphRightPadding - legendTextBounds.width();
        int legendTextY = legendTextBounds.height() + legend.getYOffset();
        canvas.drawText(legend.getText(), legendTextX, legendTextY, paint);

        setupDataPaint(paint, legend.getColor(), Paint.Style.STROKE);

        // The stroked circle sits four radii left of the text and near its vertical middle: with
        // baseline 30, height 20 and radius 4, its center is at y = 24.
        int circleX = legendTextX - (pointRadius * 4);
        int circleY = legendTextY - (legendTextBounds.height() / 2) + pointRadius;
        canvas.drawCircle(circleX, circleY, pointRadius, paint);
    }

    protected boolean shouldDrawDataPoint(GraphPoint point) {
        boolean shouldDrawBar = true;

        LocalDate pointDate;
        if (data.getPeriod() == GraphData.GraphPeriod.YEARLY) {
            // The x is truncated to whole months for yearly graphs and to whole days otherwise; x
            // = 3.7 becomes three days after the start date.
            pointDate = data.getStartDate().plusMonths((int) point.getX());
        } else {
            pointDate = data.getStartDate().plusDays((int) point.getX());
        }

        // A point is rejected if its x is outside the min and max x, or if its date falls after
        // the end date.
        if (point.getX() < data.getMinX()
                || point.getX() > data.getMaxX()
                || pointDate.compareTo(data.getEndDate()) > 0) {
            shouldDrawBar = false;
        }

        return shouldDrawBar;
    }

    private void setupDataPaint(Paint paint, int color, Paint.Style style) {
        paint.reset();
        paint.setStyle(style);
        paint.setStrokeWidth(lineWidth);
        // A color of -1 falls back to the view's plot color.
        paint.setColor(color == -1 ? plotColor : color);
        paint.setAntiAlias(true);
    }

    protected void setupDataLinePaint(Paint paint, int color) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color == -1 ? plotColor : color);
        paint.setAntiAlias(true);
    }

    /**
     * Use this to disable drawing data points on the line.
     */
    public void setDrawDataPoints(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
    }
}
