/*
 * Stand-in for MPAndroidChart's LineChart (not served). It draws for real: each data set as a
 * straight or cubic-bezier line stroked with the renderer's paint, filled with the set's fill
 * drawable where asked, the X axis labels and dashed grid, within the visible X range; a drag
 * scrolls that range sideways.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DataRenderer renderer = new LineChartRenderer();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private Description description = new Description();
    private LineData data;
    private float[] dataBounds;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    /** The width of the shown X range, or 0 to show all. */
    private float visibleXRange;
    /** The X value at the left edge of the shown range. */
    private float viewLeftX;
    private float lastTouchX;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(dp(1f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        dataBounds = data != null ? data.getBounds() : null;
        clampView();
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRange = Math.max(minXRange, maxXRange);
        clampView();
        invalidate();
    }

    public void moveViewToX(float xValue) {
        viewLeftX = xValue;
        clampView();
        invalidate();
    }

    private float xMin() {
        return xAxis.getAxisMinimum(dataBounds != null ? dataBounds[0] : 0f);
    }

    private float xMax() {
        return xAxis.getAxisMaximum(dataBounds != null ? dataBounds[1] : 1f);
    }

    private float shownRange() {
        float full = Math.max(xMax() - xMin(), Float.MIN_VALUE);
        return visibleXRange > 0 && visibleXRange < full ? visibleXRange : full;
    }

    private void clampView() {
        float min = xMin();
        float max = Math.max(min, xMax() - shownRange());
        viewLeftX = Math.max(min, Math.min(viewLeftX, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || dataBounds == null) {
            return;
        }
        clampView();
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextSize(dp(xAxis.getTextSize()));
        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float labelHeight = drawXLabels ? labelPaint.getFontSpacing() + dp(4f) : 0f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        float yMin = axisLeft.getAxisMinimum(dataBounds[2]);
        float yMax = axisLeft.getAxisMaximum(dataBounds[3]);
        float yRange = yMax > yMin ? yMax - yMin : 1f;
        float xScale = (right - left) / shownRange();

        drawXAxis(canvas, left, right, top, bottom, xScale);

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            buildPath(set, left, bottom, xScale, (bottom - top) / yRange, yMin);
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Entry first = set.getEntryForIndex(0);
                Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
                Path fillPath = new Path(path);
                fillPath.lineTo(left + (last.getX() - viewLeftX) * xScale, bottom);
                fillPath.lineTo(left + (first.getX() - viewLeftX) * xScale, bottom);
                fillPath.close();
                canvas.save();
                canvas.clipPath(fillPath);
                fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            Paint paint = renderer.getPaintRender();
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    private void buildPath(ILineDataSet set, float left, float bottom, float xScale, float yScale, float yMin) {
        path.reset();
        int count = set.getEntryCount();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = left + (e.getX() - viewLeftX) * xScale;
            ys[i] = bottom - (e.getY() - yMin) * yScale;
        }
        path.moveTo(xs[0], ys[0]);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (!cubic) {
                path.lineTo(xs[i], ys[i]);
                continue;
            }
            int prev = Math.max(i - 2, 0);
            int next = Math.min(i + 1, count - 1);
            float c1x = xs[i - 1] + (xs[i] - xs[prev]) * intensity;
            float c1y = ys[i - 1] + (ys[i] - ys[prev]) * intensity;
            float c2x = xs[i] - (xs[next] - xs[i - 1]) * intensity;
            float c2y = ys[i] - (ys[next] - ys[i - 1]) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
        }
    }

    private void drawXAxis(Canvas canvas, float left, float right, float top, float bottom, float xScale) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int labels = xAxis.getLabelCount();
        float min = xMin();
        float step = (xMax() - min) / (labels - 1);
        gridPaint.setPathEffect(xAxis.getGridDashPathEffect());
        for (int i = 0; i < labels; i++) {
            float value = min + i * step;
            float x = left + (value - viewLeftX) * xScale;
            if (x < left - 1 || x > right + 1) {
                continue;
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getFormattedLabel(value), x, bottom + dp(2f) - labelPaint.ascent(), labelPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            gridPaint.setPathEffect(null);
            canvas.drawLine(left, bottom, right, bottom, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !dragEnabled || dataBounds == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width > 0) {
                    viewLeftX -= (event.getX() - lastTouchX) * shownRange() / width;
                    clampView();
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            default:
                return true;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
