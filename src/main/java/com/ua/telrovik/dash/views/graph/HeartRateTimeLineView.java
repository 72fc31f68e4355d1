/*
 * Draws a heart-rate timeline as a line graph with no point circles, whose stroke is colored by a
 * vertical gradient through six zone colors. Evenly spaced x labels and tick marks sit under the
 * baseline. drawXLabels and drawXLabelLines use the same spacing, so each label centers on its
 * tick. X values are rescaled so the first series' last x lands on the right edge of the graph
 * width, and only points with y above zero are kept. setGradientPositions supplies the gradient
 * stops, which are read each time the line paint is set up.
 */
package com.ua.telrovik.dash.views.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.GraphPoint;

public class HeartRateTimeLineView extends LineGraphView {

	private Rect labelBounds;
	/**
	 * Stops for the six gradient colors, in the same order and between 0 and 1; null spaces the
	 * colors evenly, and a length other than six makes LinearGradient throw.
	 */
	protected float[] gradientPositions;

	public HeartRateTimeLineView(Context context) {
		super(context);
		setDrawDataPoints(false);
	}
	public HeartRateTimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDrawDataPoints(false);
	}

	public HeartRateTimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDrawDataPoints(false);
	}

    @Override
    protected void init(Context context) {
    	super.init(context);
        labelBounds = new Rect();
    }

    @Override
    protected void setupDataLinePaint(Paint paint, int color) {
        super.setupDataLinePaint(paint, color);
        // The gradient runs vertically from the y of the minimum value to the y of the maximum
        // value at one fixed x, so a segment's color depends on its height, not its time; CLAMP
        // extends the end colors beyond that span.
        paint.setShader(new LinearGradient((float) getXPositionFromValue(0), (float) getYPositionFromValue(getGraphData().getMinValue()), (float) getXPositionFromValue(0), (float) getYPositionFromValue(getGraphData().getMaxValue()), new int[] {getResources().getColor(R.color.heart_rate_inactive_color), getResources().getColor(R.color.heart_rate_zones_light_color), getResources().getColor(R.color.heart_rate_zones_temperate_color), getResources().getColor(R.color.heart_rate_zones_aerobic_color), getResources().getColor(R.color.heart_rate_zones_anaerobic_color), getResources().getColor(R.color.heart_rate_zones_speedpower_color)}, gradientPositions, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(3.0f));
    }

	@Override
	protected void drawXLabels(Canvas canvas) {
		float baseLineY = (float) getYPositionFromValue(data.getBaseValue());
        setXLabelPaint(getContext(), paint);

        float xLabelY = baseLineY + (xLabelLineHeight * 2) + xLabelMarkerVerticalPadding;
        // Labels span the full graph width, with the first at the left edge; for example, a width
        // of 600 and four labels gives 200 pixels between them.
        float xLabelSeperation = getGraphWidth()/(data.getLabels().size() - 1);
        float currentXCord = horizontalPadding + graphLeftPadding;

        for (int i = 0; i < data.getLabelCount(); i++) {
            String label = data.getLabels().get(i);
            paint.setColor(labelColor);
            paint.getTextBounds(label, 0, label.length(), labelBounds);
            canvas.drawText(label, currentXCord - (labelBounds.width() / 2), xLabelY, paint);
            currentXCord = currentXCord + xLabelSeperation;
        }
	}

	@Override
	protected void setupXLabelLinePaint(Paint paint) {
		// The paint is shared with the data line, so reset drops its gradient shader and path
		// effect before the tick style is applied.
		paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.last_workout_heart_rate_timeline_x_label_line_width));
        paint.setColor(axesLineColor);
        paint.setAntiAlias(true);
	}

	@Override
	protected void drawXLabelLines(Canvas canvas, float baseLine) {
		setupXLabelLinePaint(paint);
        float lineStartY = baseLine + xLabelMarkerVerticalPadding;
        float lineEndY = baseLine + getResources().getDimension(R.dimen.last_workout_heart_rate_timeline_x_label_line_height) + xLabelMarkerVerticalPadding;
        // Same spacing as drawXLabels, so each tick sits under its label.
        float xLabelSeperation = (getGraphWidth() / (data.getLabelCount() - 1));
        float currentXCord = horizontalPadding + graphLeftPadding;

        for (int i = 0; i < data.getLabelCount(); i++) {
            drawingPath.reset();
            drawingPath.moveTo(currentXCord, lineStartY);
            drawingPath.lineTo(currentXCord, lineEndY);
            canvas.drawPath(drawingPath, paint);
            currentXCord = currentXCord + xLabelSeperation;
        }
	}

    /**
     * Maps x linearly so the first series' last x reaches the full graph width: with a last x of
     * 60 and a width of 600, x = 30 lands 300 pixels past the left offset. The first series must
     * hold at least one point.
     */
    @Override
    protected double getXPositionFromValue(double x) {
      //the labels are based off the x values of the plot points, not the indexes of the labels.
        return (float) (horizontalPadding + graphLeftPadding) + (getGraphWidth() / data.getSeries().get(0).points.get(data.getSeries().get(0).points.size() - 1).getX()) * x;
    }

    public void setGradientPositions(float[] positions) {
    	gradientPositions = positions;
    }

    protected float getGraphWidth() {
        return getWidth() - graphLeftPadding - (graphRightPadding * 2) - horizontalPadding;
    }

	@Override
	protected boolean shouldDrawDataPoint(GraphPoint point) {
		// Replaces the base class's date and range check; points with y of zero or less are
		// skipped, and drawData then joins the neighbouring kept points across them.
		return point.getY() > 0;
	}
}
