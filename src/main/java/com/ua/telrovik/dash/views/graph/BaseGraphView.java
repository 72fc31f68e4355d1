/*
 * Abstract Android view that draws the shared frame of a chart (y labels with grid lines, x labels
 * with tick marks, a highlight triangle and a dashed goal line) and leaves the plotted series to
 * subclasses through drawData. Sizes come from dimension resources and styled attributes at
 * construction. setGraphData then fixes the y range, the side padding and per-dataset visibility,
 * and onDraw paints in a set order. Every drawing step reconfigures the single shared Paint and
 * Path before use. getXPositionFromValue and getYPositionFromValue map data values to pixels for
 * both this class and its subclasses.
 */
package com.ua.telrovik.dash.views.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.dash.util.GraphUtils;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.ui.widget.TypefaceLoader;

import java.text.DateFormatSymbols;

/**
 * Subclasses implement drawData and may use datasetVisible, plotColor, isStackBar and the position
 * helpers. Those helpers are only meaningful after setGraphData has run.
 */
public abstract class BaseGraphView extends View {

    /**
     * Yields e.g. "50%" for 50; the doubled percent sign prints a literal percent.
     */
    private static final String PERCENT_FORMAT = "%d%%";
    /**
     * Keeps the RGB bits of a packed ARGB color and clears its alpha byte.
     */
    private static final int ALPHA_REMOVAL_MASK = 0x00FFFFFF;
    /**
     * Alpha byte 0x80 (128 of 255), about half opacity, for ORing onto a color stripped by
     * ALPHA_REMOVAL_MASK.
     */
    private static final int FIFTY_PERCENT_ALPHA_MASK = 0x80000000;
    /**
     * Pixels added above and below the goal text when building goalRegion.
     */
    private static final int GOAL_REGION_HEIGHT_OFFSET = 2;

    // graph padding and label sizes in px
    protected int horizontalPadding;
    protected int verticalPadding;
    protected int graphPointWidthPadding;
    /**
     * Derived in setGraphData from the widest y label; feeds getXPositionFromValue.
     */
    protected int graphLeftPadding;
    protected int graphRightPadding;
    protected int yLabelPadding;          // space between y labels and the left of the graph in px
    protected int yLabelBottomPadding;
    protected int xLabelMarkerVerticalPadding;
    /**
     * Height of a regular x tick mark; the daily tick is twice this.
     */
    protected int xLabelLineHeight;
    protected int xLabelDailyLinePadding;
    protected int xLabelDailyLineHeight;
    protected int xLabelLineBreakPadding;
    protected int xAxisLineWidth;
    /**
     * Recomputed on every drawXLabels call and read by getYPositionFromValue, so x labels shrink
     * the plot height. It stays 0 when x labels are never drawn.
     */
    protected int xLabelHeight;
    protected int xLabelGraphPadding; // the gap between the x labels and the graph
    protected int xLabelHighlightTriangleWidth;
    protected int xLabelHighlightTriangleHeight;
    protected int xLabelHighlightTrianglePaddingY;

    // various colors
    @ColorInt
    protected int plotColor;
    @ColorInt
    protected int labelHighlightColor;
    @ColorInt
    protected int labelColor;
    @ColorInt
    protected int axesLineColor;
    @ColorInt
    protected int goalLineColor;

    // y label range and label style
    protected int maxYLabelValue;
    protected int minYLabelValue;
    protected int labelFontSize;
    protected boolean isStackBar;

    /**
     * Locale names indexed by month from 0, and by weekday from 1 with Sunday at 1 and element 0
     * empty.
     */
    final String[] months = new DateFormatSymbols().getShortMonths();
    final String[] weekdays = new DateFormatSymbols().getShortWeekdays();

    /**
     * 10 px on, 10 px off for daily x ticks; the short effect (8 on, 4 off) is for the goal line.
     */
    protected final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 0);
    protected final DashPathEffect shortDashPathEffect = new DashPathEffect(new float[]{8,4}, 0);

    /**
     * Five fixed captions for the daily x axis, filled in init; daily data can therefore label at
     * most five x values.
     */
    private String[] dailyLabels = new String[5];
    private String goalLabel;

    /**
     * Replaced by an empty Rect in setGraphData and filled by prepareGoalRegion before y labels
     * are drawn.
     */
    private Rect goalRegion = new Rect(); // stores the location of the goal-line labels and goal


    // graph data and drawing objects
    protected GraphData data;
    protected Path drawingPath = new Path();
    /**
     * Shared by every draw step; each step resets and restyles it first, so no earlier style
     * carries over.
     */
    protected Paint paint;
    /**
     * One flag per data set, all true after setGraphData; toggled by show/hideDataSetAtIndex for
     * drawData to consult.
     */
    protected boolean[] datasetVisible;

    /**
     * All constructors run init before initAttributes, so attribute values such as yLabelPadding
     * override the resource defaults set in init.
     */
    public BaseGraphView(final Context context) {
        super(context);
        init(context);
        initAttributes(context, null, 0);
    }

    public BaseGraphView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttributes(context, attrs, 0);
    }

    public BaseGraphView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initAttributes(context, attrs, defStyle);
    }

    protected void init(Context context) {
        paint = new Paint();

        // yLabelPadding may be replaced by the styled attribute read in initAttributes.
        yLabelPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_left_padding);
        yLabelBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_y_label_bottom_padding);
        xLabelMarkerVerticalPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_x_label_top_padding);
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_x_end_graph_padding);
        graphPointWidthPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_point_width_padding);
        xLabelLineHeight = context.getResources().getDimensionPixelSize(R.dimen.graph_x_axis_line_height);
        xLabelDailyLineHeight = xLabelLineHeight*2; // x-line height for daily graph is double the normal line height
        xLabelLineBreakPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_x_label_line_break_padding);
        xAxisLineWidth = context.getResources().getDimensionPixelOffset(R.dimen.common_one_dp);
        xLabelDailyLinePadding = context.getResources().getDimensionPixelOffset(R.dimen.graph_x_axis_daily_horizontal_padding);
        xLabelHighlightTriangleWidth = context.getResources().getDimensionPixelOffset(R.dimen.graph_x_label_triangle_width);
        xLabelHighlightTriangleHeight = context.getResources().getDimensionPixelOffset(R.dimen.graph_x_label_triangle_height);
        xLabelHighlightTrianglePaddingY = context.getResources().getDimensionPixelOffset(R.dimen.graph_x_label_triangle_padding_y);

        // Room for a tick mark plus a marker gap above and below it, e.g. 2*4 + 8 = 16 px between
        // baseline and x labels.
        xLabelGraphPadding = (xLabelMarkerVerticalPadding * 2) + (xLabelLineHeight);
        dailyLabels[0] = context.getResources().getString(R.string.twelve_am);
        dailyLabels[1] = context.getResources().getString(R.string.six_am);
        dailyLabels[2] = context.getResources().getString(R.string.twelve_pm);
        dailyLabels[3] = context.getResources().getString(R.string.six_pm);
        dailyLabels[4] = context.getResources().getString(R.string.twelve_am);
        goalLabel = context.getResources().getString(R.string.goal_caps);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // The integer arguments to the getters below are positions within this styleable
            // array, each paired with a resource default.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.BaseGraphView, defStyle, 0);

            // the label-highlight color starts out as the label color
            labelHighlightColor = labelColor = a.getColor(2, getResources().getColor(R.color.ua_black));
            plotColor = a.getColor(4, getResources().getColor(R.color.ua_black));
            labelFontSize = a.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.graph_label_text_size));
            yLabelPadding = a.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.graph_left_padding));
            axesLineColor = a.getColor(0, getResources().getColor(R.color.ua_dark_gray));
            verticalPadding = a.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.graph_vertical_padding));
            goalLineColor = a.getColor(1, getResources().getColor(R.color.white));
            // Only set from attributes; without attrs it keeps its default of false.
            isStackBar = a.getBoolean(5, false);

            // TypedArray must be recycled once read; it can't be used after this.
            a.recycle();
        } else {
            // Without attributes the label color defaults to dark gray, while the attribute path
            // defaults to black.
            labelHighlightColor = labelColor = context.getResources().getColor(R.color.ua_dark_gray);
            plotColor = context.getResources().getColor(R.color.ua_black);
            axesLineColor = context.getResources().getColor(R.color.ua_dark_gray);
            labelFontSize = context.getResources().getDimensionPixelSize(R.dimen.graph_label_text_size);
            axesLineColor = context.getResources().getColor(R.color.ua_dark_gray);
            verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_vertical_padding);
            goalLineColor= context.getResources().getColor(R.color.white);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            // draw the x-labels and x-label-related things
            if (data.shouldDrawXLabels()) {
                drawXLabels(canvas);
                if (data.shouldDrawXLabelLines()) {
                    drawXLabelLines(canvas, (float) getYPositionFromValue(data.getMinYValue()));
                }
            }
            // Integer.MIN_VALUE marks a graph with no goal.
            if (data.getGoal() != Integer.MIN_VALUE) {
                prepareGoalRegion(getContext(), canvas);
            }

            // draw the y labels and background lines
            drawYLabels(canvas);

            if (data.getGoal() != Integer.MIN_VALUE) {
                drawGoal(canvas);
            }

            drawData(canvas);
        }
    }

    public GraphData getGraphData() {
        return data;
    }
    
    /**
     * Expects non-null data, since it reads it right away. It resets the paint to the y label
     * style so label widths are measured in the same font used for drawing.
     */
    public void setGraphData(final GraphData data) {
        this.data = data;
        setupYLabelPaint(getContext(), paint);

        // override the colors if the data provides them
        if (data.getPlotColorRes() != -1) {
            plotColor = getResources().getColor(data.getPlotColorRes());
        }
        if (data.getLabelHighlightColorRes() != -1) {
            labelHighlightColor = getResources().getColor(data.getLabelHighlightColorRes());
        }

        // range of the y label values
        maxYLabelValue = (int) GraphUtils.getYLabelValue(data, data.getYLabelCount()-1);
        minYLabelValue = (int) GraphUtils.getYLabelValue(data, 0);

        // horizontalPadding to fit with the max y label and x end graph padding, return the full graph padding
        graphLeftPadding = ((yLabelPadding + GraphUtils.getMaxYLabelWidth(data, yLabelPadding, paint)) / 2) + horizontalPadding + graphPointWidthPadding;
        graphRightPadding = horizontalPadding + graphPointWidthPadding;

        if (data.getPeriod() == GraphData.GraphPeriod.DAILY) { //pad the graph so it won't intersect w/the vertical labels
            graphRightPadding += GraphUtils.getTextWidth(dailyLabels[4], paint);
        }

        // Visibility is rebuilt per data set, so hidden sets become visible again whenever new
        // data arrives.
        datasetVisible = new boolean[data.getDataSets().size()];
        for (int i = 0; i < datasetVisible.length; i++) {
            datasetVisible[i] = true;
        }

        // A fresh empty region means no label is dimmed until prepareGoalRegion sets it for this
        // data.
        goalRegion = new Rect();

        invalidate();
    }

    /**
     * Responsible for drawing all the plot data.
     */
    protected abstract void drawData(Canvas canvas);
    
    /**
     * Responsible for drawing the y labels and the background lines as well
     */
    protected void drawYLabels(Canvas canvas) {
        // -1 is a sentinel no label row is expected to hit. When set to the goal's pixel row, the
        // label and grid line exactly on that row are skipped so the goal line and its caption
        // take their place.
        float goalPixels = (-1);
        if (data.getGoal() != Integer.MIN_VALUE &&
                (data.shouldDrawYLabelAtGoal() == false)) {
           goalPixels = (float) getYPositionFromValue(data.getGoal());
        }
        setupYLabelPaint(getContext(), paint);
        // Label height including the bottom padding, used to test overlap with the goal region.
        int textHeight = GraphUtils.getTextHeight(paint, yLabelBottomPadding);
        float pixelValue;
        // Records which index was dimmed so only that label triggers the color reset.
        int labelDrawn = -1; // check if the label was drawn in a color different from the actual label color
        for (int i = 0; i < data.getYLabelCount(); i++) {
            double value = GraphUtils.getYLabelValue(data, i);
            pixelValue = (float) getYPositionFromValue(value);
            if (pixelValue != goalPixels) {

                // If the goal exists for the current graph and the label is inside the goal's rect, then draw the label at 50% alpha
                if (labelIsContainedInGoalRegion(pixelValue, textHeight)) {
                    // E.g. 0xFF333333 becomes 0x80333333: same RGB at half opacity.
                    paint.setColor(((labelColor & ALPHA_REMOVAL_MASK) | FIFTY_PERCENT_ALPHA_MASK)); // add 50% alpha to current label color
                    labelDrawn = i;
                }

                String value_str;
                // The format checks run in order. STRING needs exactly one string per label,
                // otherwise the numeric branches apply. Values of 10000 or more use the compact
                // formatter; smaller ones are truncated to an int.
                if (data.getYLabelFormat() == GraphData.LabelFormat.TIME) {
                    value_str = TimeFormatter.formatTime((int) value);
                } else if (data.getYLabelFormat() == GraphData.LabelFormat.PERCENT) {
                    value_str = String.format(PERCENT_FORMAT, ((int) value));
                    // if we're displaying a string label draw the desired string
                } else if (data.getYLabelFormat() == GraphData.LabelFormat.STRING && data.getYLabelStrings().size() == data.getYLabelCount()) {
                    value_str = data.getYLabelStrings().get(i);
                } else if (value >= 10000) {
                    value_str = GraphUtils.formatLargeValue(value);
                } else {
                    value_str = String.valueOf((int) value);
                }

                // append unit of measure on the top label
                if (i == (data.getYLabelCount()-1)) {
                    if (!TextUtils.isEmpty(data.getUnit())) {
                        value_str = value_str + " " + data.getUnit();
                    }
                }

                // Labels sit at the left padding with their baseline raised yLabelBottomPadding
                // above their grid line.
                canvas.drawText(value_str, horizontalPadding, pixelValue - yLabelBottomPadding, paint);

                // Reset the label color if it has been changed
                if (labelDrawn == i) {
                    paint.setColor(labelColor);
                }
            }

        } // end for

        // Grid lines are drawn in a second pass after the label paint is swapped for the axis-line
        // paint.
        setupYLabelLinePaint(paint);

        for (int i = 0; i < data.getYLabelCount(); i++) {
            pixelValue = (float) getYPositionFromValue(GraphUtils.getYLabelValue(data, i));
            if (pixelValue != goalPixels) {
                canvas.drawLine(horizontalPadding, pixelValue, getWidth() - horizontalPadding, pixelValue, paint);
                if (i == 0 && data.getPeriod() == GraphData.GraphPeriod.DAILY) {
                    // draw a second line in order to bolden the bottom line
                    canvas.drawLine(horizontalPadding, pixelValue - 1, getWidth() - horizontalPadding, pixelValue - 1, paint);
                }
            }
        }
    }

    /**
     * Draws up to two stacked text rows per x index, optionally a sub label, and the triangle
     * under the highlighted index. Its first task is to compute xLabelHeight, which the y mapping
     * depends on.
     */
    protected void drawXLabels(Canvas canvas) {
        setXLabelPaint(getContext(), paint);
        xLabelHeight = GraphUtils.getTextHeight(paint, xLabelLineBreakPadding);
        // Weekly, monthly and yearly labels stack a name row over a number row, so two rows of
        // height are reserved.
        if (data.getPeriod() == GraphData.GraphPeriod.WEEKLY
                || data.getPeriod() == GraphData.GraphPeriod.MONTHLY
                || data.getPeriod() == GraphData.GraphPeriod.YEARLY) {
            // double the height to fit a second label row
            xLabelHeight *= 2;
        }
        // add extra space to fit the selection triangle
        xLabelHeight += xLabelHighlightTriangleHeight + xLabelHighlightTrianglePaddingY;

        String[] line_strings;
        double x;
        // Baseline of the plot: the pixel row of the minimum y value, computed after xLabelHeight
        // is updated.
        float y = (float) getYPositionFromValue(data.getMinYValue());
        for(int i = 0; i < data.getXValueCount(); i++) {
            line_strings = new String[2];
            x = i;

            // With no period, custom labels are used only when there is one per x value; otherwise
            // row 0 stays null and nothing is drawn for that index.
            if (data.getPeriod() == null && (data.getXLabels() != null && data.getXLabels().size() == data.getXValueCount())) {
                line_strings[0] = data.getXLabels().get(i);
            } else if (data.getPeriod() == GraphData.GraphPeriod.DAILY) {
                // Daily labels are placed at real x values (start + i * interval) rather than at
                // the index.
                x = data.getXStartValue() + i* data.getXInterval();
                line_strings[0] = dailyLabels[i];
            } else if (data.getPeriod() == GraphData.GraphPeriod.WEEKLY) {
                // shift the day of week so that Sunday maps to index 1 of the weekday names
                line_strings[0] = weekdays[data.getStartDate().plusDays(i).getDayOfWeek() % 7 + 1];
                line_strings[1] = Integer.toString(data.getStartDate().plusDays(i).getDayOfMonth());
            } else if (data.getPeriod() == GraphData.GraphPeriod.MONTHLY) {
                // only label every 7th day, counting back from the last one
                if(i%7 != (data.getXValueCount()-1)%7) {
                    continue;
                }
                line_strings[0] = months[data.getStartDate().plusDays(i).getMonthOfYear() - 1]; //zero based
                line_strings[1] = Integer.toString(data.getStartDate().plusDays(i).getDayOfMonth());
            } else if (data.getPeriod() == GraphData.GraphPeriod.YEARLY) {
                // only label every 3rd month, counting back from the last one
                if(i%3 != (data.getXValueCount()-1)%3) {
                    continue;
                }
                line_strings[0] = months[data.getStartDate().plusMonths(i+1).getMonthOfYear() - 1]; //zero based
                line_strings[1] = Integer.toString(data.getStartDate().plusMonths(i+1).getYear());
            }

            float y_position;
            // Non-daily labels start below the tick area; daily (and period-less) labels sit
            // beside the taller daily tick.
            if (data.getPeriod() != null && data.getPeriod() != GraphData.GraphPeriod.DAILY) {
                y_position = y + xLabelGraphPadding;
            } else {
                y_position = y + xLabelDailyLineHeight - xLabelLineBreakPadding;
            }

            float text_x_pos;
            int text_y_offset = 0;
            int lineCount = 0;
            int padding;
            float triangleLineCenter = 0f;
            // Empty or null rows are skipped and don't advance lineCount, so the next row gets no
            // extra line-break padding.
            for (String line : line_strings) {
                if (!TextUtils.isEmpty(line)) {
                    text_x_pos = (float) getXPositionFromValue(x);
                    // Keeps the unshifted point position so the triangle centers on the point, not
                    // on the text.
                    triangleLineCenter = text_x_pos;

                    if (data.getPeriod() != null && data.getPeriod() == GraphData.GraphPeriod.DAILY) {
                        // Daily text is left-aligned just right of its tick line instead of
                        // centered.
                        text_x_pos += xLabelDailyLinePadding;
                    } else {
                        // center the line on its point and move it below the previous line
                        if (lineCount > 0) {
                            padding = xLabelLineBreakPadding;
                        } else {
                            padding = 0;
                        }
                        text_x_pos -= (GraphUtils.getTextWidth(line, paint) / 2f);
                        // Each row drops by one text height, and rows after the first also by the
                        // line-break padding, giving the stacked layout.
                        text_y_offset += GraphUtils.getTextHeight(paint, padding);
                    }

                    paint.setColor(i == data.getHighlightedIndex() ? labelHighlightColor : labelColor);
                    canvas.drawText(line, text_x_pos, y_position + text_y_offset, paint);

                    // Sub labels are centered under the main x label, so getXLabels must be
                    // non-null whenever sub labels are set.
                    if(data.getXSubLabels() != null && data.getXSubLabels().get(i) != null) {
                        paint.setColor(getResources().getColor(data.getXSubLabelColorRes()));
                        canvas.drawText(data.getXSubLabels().get(i),
                                text_x_pos + (GraphUtils.getTextWidth(data.getXLabels().get(i), paint) / 2f) - (GraphUtils.getTextWidth(data.getXSubLabels().get(i), paint) / 2f),
                                y_position + text_y_offset + xLabelLineBreakPadding + text_y_offset,
                                paint);
                    }

                    lineCount++;
                }
            }

            // The triangle sits below the last drawn row, offset by the triangle padding; its base
            // lies at that y.
            if (i == data.getHighlightedIndex()) {
                drawHighlightTriangle(canvas, triangleLineCenter - (xLabelHighlightTriangleWidth / 2f),
                        y_position + text_y_offset + xLabelHighlightTrianglePaddingY);
            }
        }
    }

    /**
     * Triangle with its base on y from x to x + width and its apex half a width in and one
     * triangle height higher, i.e. pointing up at the label above.
     */
    private void drawHighlightTriangle(Canvas canvas, float x, float y) {
        // the triangle uses the label highlight color
        paint.setColor(labelHighlightColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        drawingPath.reset();
        drawingPath.setFillType(Path.FillType.EVEN_ODD);
        drawingPath.moveTo(x, y);
        drawingPath.lineTo(x + (float)xLabelHighlightTriangleWidth / 2, y - (float)xLabelHighlightTriangleHeight);
        drawingPath.lineTo(x + (float)xLabelHighlightTriangleWidth, y);
        drawingPath.lineTo(x, y);
        drawingPath.close();
        canvas.drawPath(drawingPath, paint);
    }

    /**
     * y is the plot baseline; ticks hang downward from it.
     */
    protected void drawXLabelLines(Canvas canvas, float y) {
        float top_y;
        float bottom_y;

        setupXLabelLinePaint(paint);

        // define top and bottom x axis line
        if (data.getPeriod() != null && data.getPeriod() == GraphData.GraphPeriod.DAILY) {
            bottom_y = y + xLabelDailyLineHeight;
            top_y = y;
        } else {
            top_y = (y + xLabelMarkerVerticalPadding);
            bottom_y = ((y) + xLabelMarkerVerticalPadding + xLabelLineHeight);
        }

        // Walks every sub-step of every interval. E.g. interval 6 and 5 values: i runs 0 to 29,
        // and daily draws ticks only at 0, 6, 12, 18 and 24.
        for (int i=0; i < (data.getXInterval() * data.getXValueCount()); i++) {
            // daily graphs only get a line at each full interval
            if (data.getPeriod() == GraphData.GraphPeriod.DAILY && (i % data.getXInterval() != 0L)) {
                continue;
            }
            drawingPath.reset();
            float x = (float) getXPositionFromValue(i);
            drawingPath.moveTo(x, top_y);
            drawingPath.lineTo(x, bottom_y);
            canvas.drawPath(drawingPath, paint);
        }

    }
    
    /**
     * The region spans the full width from 0, so x = 1 tests only the vertical overlap. A label
     * counts if its baseline or top lies inside; a label taller than the region counts if it fully
     * covers it.
     */
    private boolean labelIsContainedInGoalRegion(float pixelValue, int textHeight) {
        if (data.getGoal() != Integer.MIN_VALUE) {
            if (goalRegion.contains(1, (int) pixelValue) || goalRegion.contains(1, (int) pixelValue - textHeight)) {
                return true;
            } else if (textHeight > goalRegion.bottom - goalRegion.top) {
                return (goalRegion.bottom <= pixelValue && goalRegion.top >= (pixelValue - textHeight));
            }
        }
        return false;
    }

    /**
     * Dashed line across the drawable width at the goal value, with the goal caption above it
     * aligned like a y label.
     */
    private void drawGoal(Canvas canvas) {
        setGoalLinePaint(paint);
        int goalValuePixels = (int) getYPositionFromValue(data.getGoal());

        drawingPath.reset();
        drawingPath.moveTo(horizontalPadding, goalValuePixels);
        drawingPath.lineTo(getWidth() - horizontalPadding, goalValuePixels);
        canvas.drawPath(drawingPath, paint);

        setGoalTextPaint(getContext(), paint);
        canvas.drawText(goalLabel, horizontalPadding, goalValuePixels - yLabelBottomPadding, paint);
    }

    protected void setXLabelPaint(Context context, Paint paint) {
        paint.reset();
        paint.setTypeface(TypefaceLoader.getTypeface(context, "ARMOUR_Md.ttf"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(labelColor);
        paint.setTextSize(labelFontSize);
        paint.setAntiAlias(true);
    }

    /**
     * Same style as the x label paint; both read labelColor and labelFontSize at call time.
     */
    protected void setupYLabelPaint(Context context, Paint paint) {
        paint.reset();
        paint.setTypeface(TypefaceLoader.getTypeface(context, "ARMOUR_Md.ttf"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(labelColor);
        paint.setTextSize(labelFontSize);
        paint.setAntiAlias(true);
    }

    protected void setupYLabelLinePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(axesLineColor);
        paint.setAntiAlias(true);
    }

    /**
     * The stroke width is the one-dp dimension; daily graphs also get the dashed effect.
     */
    protected void setupXLabelLinePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(xAxisLineWidth);
        if (data.getPeriod() == GraphData.GraphPeriod.DAILY) {
            paint.setPathEffect(dashPathEffect);
        }
        paint.setColor(axesLineColor);
        paint.setAntiAlias(true);
    }

    /**
     * Heavier typeface than the axis labels and goalLineColor fill, for the goal caption.
     */
    private void setGoalTextPaint(Context context, Paint paint) {
        paint.reset();
        paint.setTypeface(TypefaceLoader.getTypeface(context, "ARMOUR_XBd.ttf"));
        paint.setColor(goalLineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(labelFontSize);
        paint.setAntiAlias(true);
    }

    private void setGoalLinePaint(Paint paint) {
        paint.reset();
        paint.setColor(goalLineColor);
        paint.setPathEffect(shortDashPathEffect);
        paint.setStrokeWidth(xAxisLineWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    /**
     * The region runs from one text height plus 2 px above the goal row to 2 px below it. It uses
     * the goal text paint so its height matches the caption drawn in drawGoal.
     */
    private void prepareGoalRegion(Context context, Canvas canvas) {
            if (data.getGoal() != Integer.MIN_VALUE) {
                setGoalTextPaint(context, paint);
                int goalValuePixels = (int) getYPositionFromValue(data.getGoal());
                int textHeight = GraphUtils.getTextHeight(paint, 0);
                goalRegion.left = 0;
                goalRegion.right = canvas.getWidth();
                goalRegion.top = goalValuePixels - textHeight - GOAL_REGION_HEIGHT_OFFSET;
                goalRegion.bottom = goalValuePixels + GOAL_REGION_HEIGHT_OFFSET;
            }
    }

    /**
     * given a particular value, returns the pixel x
     */
    protected double getXPositionFromValue(double value) {
        // The division is in int arithmetic, so it floors before becoming a double. E.g. width
        // 1000, left 55, right 25, horizontalPadding 20: (1000-55-25-40)/(7-1) = 880/6 = 146 px
        // per value.
        double x_div = ((getWidth() - graphLeftPadding - graphRightPadding - (horizontalPadding *2)) / (data.getXValueCount()-1));
        // With interval 1, xDpPerValue = 1/146, so dividing a value offset by it multiplies by 146
        // px.
        double xDpPerValue = (data.getXInterval() / x_div);
        long padding = horizontalPadding + graphPointWidthPadding + graphLeftPadding;

        // E.g. value 3 with start 0: 3*146 plus 20+5+55 = 80 px of padding gives 518.
        return ((value - data.getXStartValue()) / xDpPerValue + padding);
    }

    /**
     * given a particular value, returns the pixel y
     */
    protected double getYPositionFromValue(double value) {
        // Top padding of getHeight() - verticalPadding is origin
        // minus the height of the x labels line counts: xLabelHeight + xLabelGraphPadding
        int height = getHeight() - verticalPadding - xLabelHeight - xLabelGraphPadding;
        // A range of 0 to 100 over 420 px gives about 0.238 values per pixel.
        double valuesPerPixel = (double) (maxYLabelValue - minYLabelValue) / height;
        // Value 50 with min 0: 440 - 50/0.238 = 440 - 210 = 230. The min value lands at 440 and
        // the top label at verticalPadding (20).
        return (height + verticalPadding) - ((value - data.getMinYValue()) / valuesPerPixel);
    }

    /**
     * shows the specified data set at the given index
     */
    public void showDataSetAtIndex(final int dataSetIndex) {
        // Out-of-range indices are ignored. setGraphData must run first, because it creates
        // datasetVisible.
        if (dataSetIndex >= 0 && dataSetIndex < datasetVisible.length) {
            datasetVisible[dataSetIndex] = true;

            invalidate();
        }
    }

    /**
     * hides the specified data set at the given index
     */
    public void hideDataSetAtIndex(final int dataSetIndex) {
        if (dataSetIndex >= 0 && dataSetIndex < datasetVisible.length) {
            datasetVisible[dataSetIndex] = false;
            invalidate();
        }
    }

    /**
     * Takes a color resource id, not a color, and doesn't invalidate, so the new color shows on
     * the next redraw.
     */
    public void setAxesLineColor(@ColorRes final int axesLineColor) {
        this.axesLineColor = getResources().getColor(axesLineColor);
    }

}
