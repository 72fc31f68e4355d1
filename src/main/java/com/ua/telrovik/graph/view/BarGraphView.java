/*
 * Bar chart drawn over BaseGraphView's coordinate mapping. For each point whose x lies within the
 * data's min and max x, it draws a filled bar centred on the point's x. The bar runs from the
 * point's y down to the y of the minimum value. Monthly data uses its own bar width, and all other
 * data uses barWidth.
 */
package com.ua.telrovik.graph.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.model.GraphDataType;
import com.ua.telrovik.graph.model.GraphPoint;
import com.ua.telrovik.logworkout.utils.BodyMassUtils;

public class BarGraphView extends BaseGraphView{

    private int barWidth;
    private int monthlyBarWidth;

    public BarGraphView(Context context) {
        super(context);
    }

    public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initDimensions(Context context) {
        // This override runs from the BaseGraphView constructor, before this class's constructor
        // body. The width fields have no initializers, so the values set here are kept.
        super.initDimensions(context);

        barWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_bar_width);
        monthlyBarWidth = context.getResources().getDimensionPixelSize(R.dimen.graph_bar_width_for_monthly);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (graphData.getPoints() != null) {
            for (GraphPoint point : graphData.getPoints()) {

                if(point.getX() >= graphData.getMinX() && point.getX() <= graphData.getMaxX()){

                    // The paint is shared with the base class's label and axis drawing, so it is
                    // reset to a fill in dataColor before each bar.
                    setupTextPaintPrivate(getContext(), paint);
                    float cx = (float) valueToX(point.getX(), graphData.getYLabelPosition());
                    float barTop = (float) valueToY(point.getY());
                    float axisY = (float) valueToY(BodyMassUtils.getMinYValue(graphData));

                    if(graphData.getType() == GraphDataType.MONTHLY){
                        canvas.drawRect(cx - monthlyBarWidth / 2f, barTop, cx + monthlyBarWidth / 2f, axisY, paint);
                    }else{
                        canvas.drawRect(cx - barWidth / 2f, barTop, cx + barWidth / 2f, axisY, paint);
                    }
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
}
