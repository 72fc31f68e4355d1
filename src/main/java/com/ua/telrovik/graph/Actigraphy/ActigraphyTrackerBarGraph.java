/*
 * Draws a one-day activity chart. Step bars rise from a baseline at 60% of the view height, sleep
 * bars hang into a band below it, and workouts get overlays and icons. The chart also adds shading
 * from the awake time onward, dashed time markers and a label strip at the bottom. setData stores
 * the ActigraphyTrackerData and invalidates the view. onDraw converts time units to pixels with
 * one scale factor and calls the helpers in a fixed order, so later layers paint over earlier
 * ones. With null data it draws only the empty step rows, sleep band, baseline and midnight
 * labels.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.model.ActigraphyMarker;
import com.ua.telrovik.graph.Actigraphy.model.ActigraphyTrackerData;
import com.ua.telrovik.graph.Actigraphy.model.SleepSegment;
import com.ua.telrovik.graph.Actigraphy.model.StepBlock;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.telrovik.util.CanvasUtils;

public class ActigraphyTrackerBarGraph extends View {

    /**
     * Null until setData is called. onDraw chooses the empty layout while it is null.
     */
    private ActigraphyTrackerData data;
    private Paint paint;
    private Path path;
    private int labelColor;
    /**
     * Decoded on the first drawIcons call and reused afterwards.
     */
    private Bitmap icon;
    private int labelLineColor;
    private int borderColor;
    private int overlayColor;
    private int sleepBackgroundColor;
    /**
     * Height in pixels of the bottom label strip. The sleep band and workout overlays stop above
     * it.
     */
    private int labelHeight;
    private int labelPadding;
    /**
     * Distance from the top of the view to the highest step guide row.
     */
    private float stepsTopPadding;
    private DashPathEffect dashEffect;

    public ActigraphyTrackerBarGraph(Context context) {
        super(context);

        paint = new Paint();
        path = new Path();

        initResources();
    }

    public ActigraphyTrackerBarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        path = new Path();

        initResources();
    }

    public ActigraphyTrackerBarGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        path = new Path();

        initResources();
    }

    /**
     * Colors, pixel sizes and the dash pattern are looked up once at construction. The dash
     * alternates the on and off lengths, shifted by the phase length.
     */
    private void initResources() {
        labelColor = getResources().getColor(R.color.actigraphy_label);
        labelLineColor = getResources().getColor(R.color.actigraphy_label_line);
        borderColor = getResources().getColor(R.color.actigraphy_tracker_item_border);
        sleepBackgroundColor = getResources().getColor(R.color.actigraphy_tracker_graph_sleep_background);
        overlayColor = getResources().getColor(R.color.workout_overlay);

        labelHeight = getResources().getDimensionPixelSize(R.dimen.actigraphy_tracker_bar_graph_label_height);
        labelPadding = getResources().getDimensionPixelSize(R.dimen.actigraphy_tracker_bar_graph_label_padding);
        stepsTopPadding = getResources().getDimensionPixelSize(R.dimen.actigraphy_tracker_bar_graph_steps_top_padding);

        dashEffect = new DashPathEffect(new float[]{
                getResources().getDimension(R.dimen.dotted_radial_line_on_length),
                getResources().getDimension(R.dimen.dotted_radial_line_off_length)
        }, getResources().getDimension(R.dimen.dotted_radial_line_phase_length));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float lineY = getHeight() * .60f; // 60% of the height is the baseline

        // A bar at level 1 reaches lineY - stepCountY, which equals stepsTopPadding, the top guide
        // row.
        float stepCountY = lineY - stepsTopPadding;
        // Example with height 500 and labelHeight 40: lineY is 300 and the sleep band is 500 - 300
        // - 40 = 160 tall. The band spans 300 to 460 and the label strip 460 to 500.
        float sleepBackgroundHeight = getHeight() - lineY - labelHeight;

        if (data != null) {
            // scale is pixels per time unit. For example, width 720 over 24 units gives 30, and
            // every time value from data is multiplied by it.
            float scale = getWidth() / data.getTotalUnits();

            float currentTimeOffset = scale * data.getCurrentTime();
            currentTimeOffset += 0;
            // draw big step segments
            drawStepCounts(canvas, stepCountY, true, data.getMaxSteps());
            // Guide lines are drawn first, then step bars, then the step numbers. Bars therefore
            // cover the lines but not the text.
            drawSegments(canvas, lineY, stepCountY, scale, scale * data.getStepsOffset());
            drawStepCounts(canvas, stepCountY, false, data.getMaxSteps());
            // Awake shading, workout overlays, the baseline and the markers come after the sleep
            // bars, so they paint over them.
            drawSleepSegments(canvas, lineY, sleepBackgroundHeight, scale, scale * data.getSleepOffset());
            // The first size passed is the top of the label strip.
            drawAwakeSection(canvas, getHeight() - labelHeight, sleepBackgroundHeight, scale);
            drawIcons(canvas, getHeight(), sleepBackgroundHeight, scale);
            drawLine(canvas, labelColor, lineY);
            drawCurrentTimeMarker(canvas, labelColor, getHeight(), lineY, scale, currentTimeOffset);
        } else {
            // With maxSteps 0 only the "0 steps" row is drawn in each pass.
            drawStepCounts(canvas, stepCountY, true, 0);
            drawStepCounts(canvas, stepCountY, false, 0);
            drawSleepBackground(canvas, sleepBackgroundHeight);
            drawLine(canvas, labelColor, lineY);
            drawMidnightLabels(canvas, labelColor, getHeight(), lineY);
        }
    }

    /**
     * Splits the step area into quarters. Example with maxSteps 1000, start 200 and
     * stepsTopPadding 20: "1000 steps" sits at y 20, 750 at 70, 500 at 120 and 250 at 170, and the
     * baseline is at 220. The int cast truncates, so 1003 still yields 250, 500 and 750.
     */
    private void drawStepCounts(Canvas canvas, float start, boolean isTopRow, float maxSteps) {
        float increment = start / 4;

        int align0 = (int) (maxSteps / 4);
        int align1 = align0 * 2;
        int align2 = align0 * 3;
        drawLabel(canvas, Integer.toString((int) maxSteps) + "  " + getResources().getString(R.string.actigraphy_steps), stepsTopPadding, isTopRow);
        // Intermediate rows are skipped when maxSteps is 0, since they would all read 0.
        if (maxSteps > 0) {
            drawLabel(canvas, Integer.toString(align2), increment + stepsTopPadding, isTopRow);
            drawLabel(canvas, Integer.toString(align1), increment * 2 + stepsTopPadding, isTopRow);
            drawLabel(canvas, Integer.toString(align0), increment * 3 + stepsTopPadding, isTopRow);
        }
    }

    /**
     * Measures the text even for the top row, so the guide line can start just past where the text
     * sits.
     */
    private void drawLabel(Canvas canvas, String value, float height, boolean isTopRow) {
        Rect bounds = new Rect();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(labelColor);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.actigraphy_tracker_bar_graph_step_indicator_font));
        paint.setTypeface(FontUtils.getTypeface(getContext(), "Urbano-Cond.otf"));
        paint.getTextBounds(value, 0, value.length(), bounds);

        // the top row draws a guide line right of the label, the other row draws the text
        if (isTopRow) {
            // The text spans labelPadding to labelPadding plus its width. Starting the line at
            // width + 2 * labelPadding leaves a labelPadding gap after the text.
            PointF start = new PointF(bounds.width() + labelPadding * 2, height);
            PointF end = new PointF(getWidth(), height);
            CanvasUtils.drawLine(canvas, paint, path, start, end, null, labelLineColor, 1);
        } else {
            // The baseline is moved down by half the text height, which centres the glyphs on the
            // row's y.
            canvas.drawText(value, labelPadding, height + bounds.height() / 2, paint);
        }

    }

    private void drawLine(Canvas canvas, int color, float yPos) {
        PointF start = new PointF(0, yPos);
        PointF end = new PointF(getWidth(), yPos);
        // A solid, one-pixel horizontal line across the full width.
        CanvasUtils.drawLine(canvas, paint, path, start, end, null, color, 1);
    }

    /**
     * Time axis for the empty chart. It draws a dashed vertical line at x 0 from the baseline down
     * to labelLineY, the fixed "11:59PM" text at the right edge and the midnight string at the
     * left.
     */
    private void drawMidnightLabels(Canvas canvas, int color, float labelLineY, float graphLineY) {
        float unit = getWidth() / 24;
        float startXPos = 0;
        float startYPos = graphLineY;
        float endXPos = 0;
        float endYPos = labelLineY;
        PointF start = new PointF(startXPos, startYPos);
        PointF end = new PointF(endXPos, endYPos);
        CanvasUtils.drawLine(canvas, paint, path, start, end, dashEffect, color, 1);

        // draw text
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(labelColor);
        paint.setTypeface(FontUtils.getTypeface(getContext(), "Urbano-Regular.otf"));
        paint.setTextSize(labelHeight - labelPadding);
        Rect textBounds = new Rect();
        String day = "11:59PM";
        paint.getTextBounds(day, 0, day.length(), textBounds);
        // Centres the text within the label strip. For example, labelHeight 40 and text height 24
        // give 8, so the baseline sits 8 pixels above labelLineY.
        float textVerticalSpace = (labelHeight - textBounds.height()) / 2;
        canvas.drawText(day, getWidth() - textBounds.width() - labelPadding, labelLineY - textVerticalSpace, paint);
        canvas.drawText(getResources().getString(R.string.actigraphy_tracker_midnight), labelPadding + startXPos, labelLineY - textVerticalSpace, paint);
    }

    /**
     * unit is the scale and xPos is the current time already in pixels. The method draws two
     * dashed verticals from the baseline to labelLineY: one at the current time and one at the end
     * of sleep.
     */
    private void drawCurrentTimeMarker(Canvas canvas, int color, float labelLineY, float graphLineY, float unit, float xPos) {
        // start at the baseline
        float startXPos = xPos;
        float startYPos = graphLineY;

        // end at the label line
        float endXPos = xPos;
        float endYPos = labelLineY;

        PointF start = new PointF(startXPos, startYPos);
        PointF end = new PointF(endXPos, endYPos);
        CanvasUtils.drawLine(canvas, paint, path, start, end, dashEffect, color, 1);

        // draw additional line for sleep
        endXPos = data.getSleepOffset() * unit + data.getSleepDuration() * unit;
        start = new PointF(endXPos, startYPos);
        end = new PointF(endXPos, endYPos);
        CanvasUtils.drawLine(canvas, paint, path, start, end, dashEffect, color, 1);

        // draw text
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(labelColor);
        paint.setTypeface(FontUtils.getTypeface(getContext(), "Urbano-Regular.otf"));
        paint.setTextSize(labelHeight - labelPadding);
        Rect textBounds = new Rect();
        paint.getTextBounds(data.getEndLabel(), 0, data.getEndLabel().length(), textBounds);
        float textVerticalSpace = (labelHeight - textBounds.height()) / 2;
        // The end label is right-aligned with a labelPadding margin.
        canvas.drawText(data.getEndLabel(), getWidth() - textBounds.width() - labelPadding, labelLineY - textVerticalSpace, paint);
        canvas.drawText(getResources().getString(R.string.actigraphy_tracker_midnight), labelPadding + startXPos, labelLineY - textVerticalSpace, paint);
        // The sleep-end label starts labelHeight + 2 * labelPadding to the right of the sleep-end
        // line.
        canvas.drawText(data.getSleepEndLabel(), labelHeight + endXPos + 2 * labelPadding, labelLineY - textVerticalSpace, paint);
    }

    /**
     * For each workout block, shades its time span from the top down to the label strip, then
     * centres the workout icon inside that span.
     */
    private void drawIcons(Canvas canvas, float maxY, float bottomHeight, float scale) {
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_workout_small);
        }
        // The icon's width is used for both horizontal and vertical centring.
        int iconSize = icon.getWidth();

        for (StepBlock block : data.getWorkouts()) {
            paint.reset();
            paint.setColor(overlayColor);
            paint.setStyle(Paint.Style.FILL);
            float start = block.getStart() * scale;
            float end = (block.getDuration() + block.getStart()) * scale;
            canvas.drawRect(start, 0, end, maxY - labelHeight, paint);

            // Clamping at 0 keeps the icon on screen. For example, a block from 0 to 10 with a
            // 24-pixel icon gives 5 - 12 = -7, which becomes 0.
            float posX = Math.max((start + end) / 2 - iconSize / 2, 0);
            // Vertically centres the icon in the sleep band: start at the band's bottom, move up
            // half the band, then up half the icon.
            float posY = maxY - labelHeight - bottomHeight / 2 - iconSize / 2;
            paint.reset();
            canvas.drawBitmap(icon, posX, posY, paint);
        }
    }

    /**
     * Lays out two step markers per time unit. With scale 30, stepWidth is 15 and padding 3.75, so
     * a bar runs from xPos + 1.875 to xPos + 13.125. Marker index 5 at offset 60 gets xPos 135.
     * The bar height is level times unit, where unit is stepCountY from onDraw.
     */
    private void drawSegments(Canvas canvas, float startY, float unit, float scale, float offset) {
        int maxDensitySteps = 2;
        float stepWidth = scale / maxDensitySteps;
        float stepPadding = stepWidth * 0.25f;
        float startingPosition = offset;
        RectF rect = new RectF();

        for (ActigraphyMarker marker : data.getStepMarkers()) {
            float xPos = startingPosition + stepWidth * marker.getIndex();
            float left = xPos + stepPadding / 2;
            float bottom = startY;
            float top = startY - unit * marker.getLevel();
            float right = xPos + stepWidth - stepPadding / 2;

            rect.set(left, top, right, bottom);
            // The color is resolved from each marker's own resource id.
            CanvasUtils.fillRect(canvas, paint, rect, getResources().getColor(marker.getColorRes()));
        }
    }

    /**
     * Runs only when awakeStart is above 0. It shades from awakeStart to the right edge, top down
     * to sleepBarBottom, which equals the baseline given onDraw's arguments. It then draws a solid
     * vertical boundary down to the label strip.
     */
    private void drawAwakeSection(Canvas canvas, float bottomHeight, float sleepHeight, float scale) {
        if (data.getAwakeStart() > 0) {
            float startXPos = data.getAwakeStart() * scale;
            float sleepBarTop = 0;
            float sleepBarBottom = bottomHeight - sleepHeight;
            RectF rect = new RectF(startXPos, sleepBarTop, getWidth(), sleepBarBottom);

            CanvasUtils.fillRect(canvas, paint, rect, borderColor);
            // paint the boundary line in front
            PointF start = new PointF(startXPos, 0);
            PointF end = new PointF(startXPos, bottomHeight);
            CanvasUtils.drawLine(canvas, paint, path, start, end, null, labelColor, 1);
        }
    }

    /**
     * Places segments end to end from offset, each scale × duration wide. For example, with offset
     * 60, scale 30 and durations 3 then 2, the bars span 60 to 150 and 150 to 210. Level 3 fills
     * the full band in the deep color and level 2 fills 70% in the light color.
     */
    private void drawSleepSegments(Canvas canvas, float maxY, float bottomHeight, float scale, float offset) {
        float startingPosition = offset;
        int sleepColor = R.color.light_sleep;
        float sleepSizeLight = 0.7f;
        float sleepSizeDeep = 1.0f;
        RectF rect = new RectF();
        drawSleepBackground(canvas, bottomHeight);
        for (SleepSegment segment : data.getSleepSegments()) {
            float levelMultiplier = 0;
            // Any other level keeps multiplier 0. That bar has no height, but its duration still
            // moves startingPosition on.
            if (segment.getLevel() == 3) {
                levelMultiplier = sleepSizeDeep;
                sleepColor = R.color.deep_sleep;
            } else if (segment.getLevel() == 2) {
                levelMultiplier = sleepSizeLight;
                sleepColor = R.color.light_sleep;
            }

            float height = bottomHeight * levelMultiplier;
            float stepWidth = scale * segment.getDuration();
            float stepPadding = 0; // no padding for sleep bars

            float left = startingPosition + stepPadding / 2;
            // Bars hang down from one pixel below the baseline, to baseline plus their height.
            float top = maxY + 1;
            float right = startingPosition + stepWidth - stepPadding / 2;
            float bottom = height + maxY;

            rect.set(left, top, right, bottom);
            CanvasUtils.fillRect(canvas, paint, rect, getResources().getColor(sleepColor));
            startingPosition += stepWidth;
        }
    }

    private void drawSleepBackground(Canvas canvas, float bottomHeight) {
        // The band runs from getHeight() - bottomHeight - labelHeight, which is the baseline in
        // onDraw's layout, down to the top of the label strip.
        RectF rect = new RectF(0, getHeight() - bottomHeight - labelHeight, getWidth(), getHeight() - labelHeight);
        CanvasUtils.fillRect(canvas, paint, rect, sleepBackgroundColor);
    }

    public void setData(ActigraphyTrackerData data) {
        this.data = data;
        // invalidate schedules a redraw. Passing null switches back to the empty layout.
        invalidate();
    }

}
