/*
 * Base view for the graph types: it holds a GraphData, maps data values to pixel positions, and
 * draws the y labels with grid lines, the x labels, the axis bar and finally the subclass's data.
 * Each constructor first calls initDimensions, which injects GraphConversionUtils and loads
 * padding sizes, then reads colors and text size from the style attributes. setGraphData must come
 * before drawing: it stores the data, measures the y label width that valueToX needs and sets up
 * xUnitPaint. One Paint is shared by every drawing step, so each step resets it first.
 */
package com.ua.telrovik.graph.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.model.GraphData;
import com.ua.telrovik.graph.model.GraphDataType;
import com.ua.telrovik.graph.model.GraphDisplayMode;
import com.ua.telrovik.graph.model.GraphLabelPosition;
import com.ua.telrovik.logworkout.utils.BodyMassUtils;
import com.ua.telrovik.logworkout.utils.GraphConversionUtils;
import com.ua.telrovik.ui.widget.FontUtils;

import javax.inject.Inject;

public abstract class BaseGraphView extends View{

    /**
     * Package-visible, and null until setGraphData is called; onDraw skips all drawing while it is
     * null.
     */
    GraphData graphData;

    protected int topMargin;
    protected int leftPadding;
    protected int yLabelBottomPadding;
    protected int yLabelWidth;
    protected int xEndGraphPadding;
    protected int xLabelHeight;
    protected int xLabelTopPadding;
    protected int xUnitLabelPadding;
    protected int textColor;
    protected int dataColor;
    protected int labelTextSize;
    protected int pointWidthPadding;
    protected int edgePadding;


    protected Paint paint;
    private final Paint xUnitPaint = new Paint();


    @Inject
    GraphConversionUtils mGraphConversionUtils;

    /**
     * Indexed by label position for YEARLY data, so such data may have at most twelve x labels.
     */
    private final String[] monthNames = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

    public BaseGraphView(Context context) {
        super(context);
        // Subclasses override initDimensions, and it runs here, before their own constructor
        // bodies and field initializers.
        initDimensions(context);
        readAttributes(context, null, 0);
    }

    public BaseGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
        readAttributes(context, attrs, 0);
    }

    public BaseGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions(context);
        readAttributes(context, attrs, defStyle);
    }

    protected void initDimensions(Context context){
        BaseApplication.inject(this);

        paint = new Paint();
        topMargin = context.getResources().getDimensionPixelSize(R.dimen.graph_top_margin);
        leftPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_left_padding);
        edgePadding = context.getResources().getDimensionPixelSize(R.dimen.graph_edge_padding);
        yLabelBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_y_label_bottom_padding);
        xLabelHeight = context.getResources().getDimensionPixelSize(R.dimen.graph_x_label_height);
        xLabelTopPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_x_label_top_padding);
        xUnitLabelPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_x_unit_label_padding);
        xEndGraphPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_x_end_graph_padding);
        pointWidthPadding = context.getResources().getDimensionPixelSize(R.dimen.graph_point_width_padding);

    }

    private void readAttributes(Context context, AttributeSet set, int defStyle) {
        if(set != null){
            // Attribute indices as read here: 0 is the text color, 1 the label text size and 2 the
            // data color. Each one falls back to the same resource the no-attributes branch uses.
            TypedArray a = context.obtainStyledAttributes(set, AppStyleables.BaseGraphView, defStyle, 0);
            textColor = a.getColor(0, context.getResources().getColor(R.color.light_gray_text));
            dataColor = a.getColor(2, context.getResources().getColor(R.color.black));
            labelTextSize = a.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.graph_label_text_size));
            a.recycle();
        }else{
            textColor = context.getResources().getColor(R.color.light_gray_text);
            dataColor = context.getResources().getColor(R.color.black);
            labelTextSize = context.getResources().getDimensionPixelSize(R.dimen.graph_label_text_size);
        }
    }

    public void setGraphData(final GraphData graphData){
        this.graphData = graphData;

        //find yLabelWidth
        setupTextPaint(getContext(), paint);
        // Measured with the label text settings and widened by edgePadding; valueToX uses it as
        // the margin on the y label side.
        yLabelWidth = BodyMassUtils.measureYLabelWidth(graphData,leftPadding, paint) + edgePadding;
        setupTextPaintPrivate(getContext(), xUnitPaint);

        int pointColor = graphData.getPointColor();
        // -1 keeps the current dataColor, and any other value is read as a color resource id. A
        // later data set with -1 therefore keeps whatever color an earlier one applied.
        if (pointColor != -1) {
            this.dataColor = BaseApplication.getInstance().getApplicationContext().getResources().getColor(pointColor);
        }

        invalidate();
    }


    protected void drawYLabels(Canvas canvas){
        setupTextPaint(getContext(), paint);
        for(int i = 0; i < graphData.getYLabelCount(); i++){
            double value = BodyMassUtils.getYLabelValue(graphData, i);
            float y = (float) valueToY(value);

            String value2String;
            // Values of 10000 and up are shortened by formatLargeValue. Smaller ones are cut to
            // whole numbers, so 72.8 shows as "72".
            if (value >= 10000){
                value2String = BodyMassUtils.formatLargeValue(value);
            }
            else{
                value2String = String.valueOf((int) value);
            }

            if(i == graphData.getYLabelCount() - 1){
                value2String = BodyMassUtils.appendUnit(value2String, graphData.getYUnit());
            }
            // With the NONE position no label text is drawn, but the grid lines below are still
            // drawn.
            if(graphData.getYLabelPosition() == GraphLabelPosition.LEFT) {
                canvas.drawText(value2String,
                        leftPadding,
                        y - yLabelBottomPadding,
                        paint);
            }
            else if(graphData.getYLabelPosition() == GraphLabelPosition.RIGHT) {
                canvas.drawText(value2String,
                        getWidth() - leftPadding - BodyMassUtils.measureTextWidth(value2String, paint),
                        y - yLabelBottomPadding,
                        paint);
            }

            // Every label except the first gets a grid line across the width, inset by leftPadding
            // on each side.
            if(i != 0) {
                canvas.drawLine(
                        leftPadding,
                        y,
                        getWidth() - leftPadding,
                        y,
                        paint);
            }
        }
    }

    protected void drawXLabels(Canvas canvas){
        // X labels hang below the y of the minimum value, which is the same line the axis bar is
        // drawn at.
        float axisY = (float) valueToY(BodyMassUtils.getMinYValue(graphData));

        setupTextPaintPrivate(getContext(), paint);
        for(int i=0; i<graphData.getXLabelCount(); i++) {
            double value;
            String label;

            // YEARLY data places label i at x value i with that month's name, instead of stepping
            // up from min x.
            if(graphData.getType() == GraphDataType.YEARLY) {
                value = i;
                label = monthNames[i];
            } else {
                value = graphData.getMinX() + graphData.getXStep() * i;

                if (graphData.getType() == GraphDataType.LOG_WEIGHT) {
                    // For LOG_WEIGHT the last label reads "TODAY" instead of a formatted value.
                    label = (i != graphData.getXLabelCount() - 1) ? graphData.getXLabelFormat().format(value) : "TODAY";
                } else {
                    label = graphData.getXLabelFormat().format(value);
                }
            }
            label = label.toUpperCase();

            float textY = axisY + BodyMassUtils.getLabelOffset(paint, xLabelTopPadding);
            // Despite its name, this is the left x that centres the label on its value's x.
            float textCenterX = (float) (valueToX(value, graphData.getYLabelPosition()) - BodyMassUtils.measureTextWidth(label, paint)/2f);
            // LOG_WEIGHT data shows only labels 10, 20 and the last one, and MONTHLY data shows
            // only even indices, so 31 labels draw 16 of them. Other types show every label.
            boolean isAllowedDrawLogWeightXLabels = graphData.getType() == GraphDataType.LOG_WEIGHT && i != 10 && i != 20 && i != graphData.getXLabelCount() - 1 ? false : true;
            boolean isAllowedDrawMonthlyXLabels = graphData.getType() == GraphDataType.MONTHLY && i % 2 != 0 ? false : true;
            if(isAllowedDrawMonthlyXLabels && isAllowedDrawLogWeightXLabels) {
                canvas.drawText(label, textCenterX, textY, paint);
            }
            // The x unit is drawn to the left of the first label's position whether or not that
            // label is shown, with xUnitLabelPadding between them.
            if (i == 0) {
                String unit = graphData.getXUnit().toUpperCase();
                canvas.drawText(unit, textCenterX - BodyMassUtils.measureTextWidth(unit, paint) - xUnitLabelPadding, textY, paint);
            }
        }

    }

    private void drawAxis(Canvas canvas, float axisY){
        setupFillPaint(getContext(), paint);
        // A 5-pixel bar across the full width, starting at axisY and going down.
        canvas.drawRect(0, axisY, getWidth(), axisY + 5, paint);
    }

    private void setupTextPaintPrivate(Context context, Paint paint) {
        paint.reset();
        paint.setTypeface(FontUtils.getTypeface(context, "Urbano-Cond.otf"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(textColor);
        paint.setTextSize(labelTextSize);
        paint.setAntiAlias(true);
    }

    protected void setupTextPaint(Context context, Paint paint) {
        paint.reset();
        paint.setTypeface(FontUtils.getTypeface(context, "Urbano-Cond.otf"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(textColor);
        paint.setTextSize(labelTextSize);
        paint.setAntiAlias(true);
    }

    protected double valueToX(double value, GraphLabelPosition yLabelState){

        int startXMargin = 0;
        int endXMargin = 0;


        // Measured with the x labels' own text settings (set up with the data), so data lines up
        // with its labels whatever the shared paint was last set up for.
        int xLabelWidth = BodyMassUtils.measureTextWidth(graphData.getXUnit(), xUnitPaint);

        switch (yLabelState){
            case LEFT:
                // should not start graph from 0 position if first label is empty
                startXMargin = Math.max(yLabelWidth, xLabelWidth) + pointWidthPadding;
                endXMargin = xEndGraphPadding + pointWidthPadding;
                break;
            case RIGHT:
                // With labels on the right, the left margin only has to clear the x unit text, and
                // the y labels take the right margin.
                startXMargin = Math.max(xEndGraphPadding, xLabelWidth) + pointWidthPadding;
                endXMargin = yLabelWidth + pointWidthPadding;
                break;
            case NONE:
                startXMargin = xEndGraphPadding + pointWidthPadding;
                endXMargin = xEndGraphPadding + pointWidthPadding;
                break;
        }

        // min: left edge of the plot area
        // max: right edge of the plot area
        final int min = startXMargin;
        final int max = getWidth() - endXMargin;

        // pixels between two x labels, rounded down to whole pixels
        final double k1 = (max - min) / (graphData.getXLabelCount() - 1);
        // k is x units per pixel. k1 comes from an int division, so a data set with one x label
        // divides by zero and throws ArithmeticException.
        final double k = graphData.getXStep() / k1;

        // Example: width 500, LEFT position, yLabelWidth 60, x unit width 30, pointWidthPadding 10
        // and xEndGraphPadding 20 give min 70 and max 470. With five labels k1 is 100, and an
        // xStep of 7 makes k 0.07, so minX + 14 lands at 70 + 200 = 270.
        double x = min + (value - graphData.getMinX()) / k;

        return x;
    }

    protected double valueToY(double value){
        final int top = topMargin;
        // bottom is the plot height after the top margin and the x label band are taken off. The
        // mapping adds top back, so the minimum value sits at bottom + top.
        final int bottom = getHeight() - topMargin - xLabelHeight;

        // Value units per pixel, from the first and last y labels cut to whole numbers: labels 0
        // and 100 over a 340-pixel plot give 100/340.
        final double k1 = (double) ((int) BodyMassUtils.getYLabelValue(graphData, graphData.getYLabelCount() - 1) - (int) BodyMassUtils.getYLabelValue(graphData, 0)) / bottom;
        final double k = k1;
        // Larger values move up the view. With a minimum of 0 and top 20, value 50 in that example
        // gives 340 + 20 - 170 = 190. If the first and last labels are equal after truncation, k
        // is 0 and the result is not finite.
        double y = bottom + top - (value - BodyMassUtils.getMinYValue(graphData)) / k;

        return y;
    }

    /**
     * Draws the points and is called last from onDraw, only while graphData is set.
     */
    protected abstract void drawData(Canvas canvas);

    protected void setupFillPaint(Context context, Paint paint){
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The call order sets the layering: labels and grid lines first, then the axis bar, then
        // the data over them.
        if(graphData != null) {
            drawYLabels(canvas);
            if(graphData.getXLabelsVisibility() == GraphDisplayMode.SHOW){
                drawXLabels(canvas);
            }
            drawAxis(canvas, (float) valueToY(BodyMassUtils.getMinYValue(graphData)));
            drawData(canvas);
        }
    }

    public int getYLabelWidth(){
        return yLabelWidth;
    }

    public GraphLabelPosition getYLabelState(){
        return graphData.getYLabelPosition();
    }

    public int getXEndGraphPadding() {
        return xEndGraphPadding;
    }

    public void setXEndGraphPadding(int xEndGraphPadding) {
        // Takes effect on the next valueToX call and does not request a redraw.
        this.xEndGraphPadding = xEndGraphPadding;
    }
}
