/*
 * Scatter plot drawn over BaseGraphView's mapping. Every point becomes a filled rectangle centred
 * on its mapped x and y, scatterPlotHeight tall. Its width is the bar width, or the monthly bar
 * width for monthly data. Unlike the bar and line views, it does not skip points outside the
 * data's min and max x.
 */
package com.ua.telrovik.graph.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.model.GraphDataType;
import com.ua.telrovik.graph.model.GraphPoint;

public class ScatterPlotGraphView extends BaseGraphView {

    private int pointWidth;
    private int scatterPlotHeight;
    private int monthlyPointWidth;

    @Override
    protected void initDimensions(Context context) {
        // Called from the base constructor, before this class's constructor body runs.
        super.initDimensions(context);

        pointWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_bar_width);
        scatterPlotHeight = context.getResources().getDimensionPixelSize(R.dimen.graph_scatter_plot_height);
        monthlyPointWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_bar_width_for_monthly);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (graphData.getPoints() != null) {
            for (GraphPoint point : graphData.getPoints()) {
                // Reset for each point because the paint is shared with the label and axis
                // drawing.
                setupTextPaintPrivate(getContext(), paint);
                float cx = (float) valueToX(point.getX(), graphData.getYLabelPosition());
                float cy = (float) valueToY(point.getY());
                if(graphData.getType() == GraphDataType.MONTHLY) {
                    canvas.drawRect(cx - monthlyPointWidth / 2f, cy - scatterPlotHeight/2f, cx + monthlyPointWidth / 2f, cy + scatterPlotHeight/2f , paint);
                }else{
                    canvas.drawRect(cx - pointWidth / 2f, cy - scatterPlotHeight/2f, cx + pointWidth / 2f, cy + scatterPlotHeight/2f, paint);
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

    protected ScatterPlotGraphView() {
        super(null);
    }
}
