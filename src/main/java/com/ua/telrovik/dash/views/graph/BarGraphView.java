/*
 * Renders graph data as filled rectangles, extending BaseGraphView by overriding data drawing and
 * x positioning. Bar widths come from two sources: fixed dimensions for the weekly, monthly and
 * yearly periods, read once in `init`, and two widths computed in `onDraw` from the view width and
 * the number of bars. `setGraphData` zeroes the computed widths so the next draw recalculates them
 * for the new data. Without a period, bars are centered on their x positions, which are nudged
 * inward, and they may be drawn as stacks of small blocks when `isStackBar` is set.
 */
package com.ua.telrovik.dash.views.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.model.GraphSeries;

public class BarGraphView extends BaseGraphView {

    public BarGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarGraphView(Context context) {
        super(context);
    }

    /**
     * Computed in `onDraw`, not `init`. Used for periods other than weekly, monthly and yearly.
     */
    private int barWidthDaily;
    private int barWidthMonthly;
    private int barWidthWeekly;
    private int barWidthYearly;
    /**
     * Computed in `onDraw`. Used only when the data has no period.
     */
    private int barWidth;

    @Override
    protected void init( Context context ) {
        super.init( context );

        barWidthMonthly = context.getResources().getDimensionPixelSize( R.dimen.graph_bar_width_for_monthly );
        barWidthWeekly = context.getResources().getDimensionPixelSize( R.dimen.graph_bar_width_for_weekly );
        barWidthYearly = context.getResources().getDimensionPixelSize( R.dimen.graph_bar_width_for_yearly );
    }

    @Override
    public void setGraphData( GraphData data ) {
        // Zeroing both widths is what forces `onDraw` to recompute them for the incoming data.
        barWidth = 0;
        barWidthDaily = 0;
        super.setGraphData( data );
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        // The computed widths are cached until a new `setGraphData`, so a size change alone does
        // not recompute them. numOfXValues must be positive, because the integer division would
        // throw on zero.
        if( data != null && ( barWidthDaily == 0 || barWidth == 0 ) ) {
            final int numOfXValues = data.getBarsPerXValue() * data.getXValueCount();
            // Usable width minus the gaps, divided per bar. For example, width 1000, paddings 20
            // and 20, and horizontalPadding 10 leave 940. With 10 bars and a 4 px spacing, (940 −
            // 36) / 10 gives 90 px.
            barWidthDaily = ( (getWidth() - graphLeftPadding - graphRightPadding - (horizontalPadding * 2)) -
                    ( getResources().getDimensionPixelSize( R.dimen.graph_bar_spacing ) * (numOfXValues - 1) ) ) / numOfXValues;

            // Same formula as above, but with the medium spacing. This width serves period-less
            // data.
            barWidth = ( (getWidth() - graphLeftPadding - graphRightPadding - (horizontalPadding * 2)) -
                    ( getResources().getDimensionPixelSize( R.dimen.graph_bar_medium_spacing ) * (numOfXValues - 1) ) ) / numOfXValues;
        }

        super.onDraw( canvas );
    }

    /**
     * Draws the data points as bars
     * @param canvas canvas to draw on
     */
    @Override
    protected void drawData( Canvas canvas ) {
        if( data.getSeries() != null && data.getSeries().size() > 0 ) {
            float startXPosition;
            float startYPosition;
            float endYPosition;

            for( GraphSeries series : data.getSeries() ) {
                for( GraphPoint point : series.points ) {

                    // Points outside the data's x range are skipped entirely.
                    if( point.getX() >= data.getMinX() && point.getX() <= data.getMaxX() ) {
                        setupDataPaint( paint, point );
                        startXPosition = (float) getXPositionFromValue( point.getX() );
                        startYPosition = (float) getYPositionFromValue( point.getY() );
                        // Every bar's bottom edge sits at the pixel position of the minimum y
                        // value.
                        endYPosition = (float) getYPositionFromValue( data.getMinY() );
                        float x1, y1, x2, y2;
                        GraphData.GraphPeriod period = data.getPeriod();

                        // With no period, bars are centered on x with the computed width.
                        // `continue` skips the period switch below.
                        if ( period == null ) {
                            x1 = startXPosition - barWidth / 2f;
                            x2 = startXPosition + barWidth / 2f;
                            y1 = startYPosition;
                            y2 = endYPosition;
                            if (isStackBar) {
                                drawStackBar(canvas, x1, y1, x2, y2, paint, point.getY());
                            } else {
                                canvas.drawRect(x1, y1, x2, y2, paint);
                            }
                            continue;
                        }

                        // The three fixed periods center their bars on x. The default case instead
                        // starts the bar at x and extends it right by the daily width.
                        switch ( period ) {
                            case WEEKLY:
                                x1 = startXPosition - barWidthWeekly / 2f;
                                x2 = startXPosition + barWidthWeekly / 2f;
                                y1 = startYPosition;
                                y2 = endYPosition;
                                canvas.drawRect( x1, y1, x2, y2, paint );
                                break;
                            case MONTHLY:
                                x1 = startXPosition - barWidthMonthly / 2f;
                                x2 = startXPosition + barWidthMonthly / 2f;
                                y1 = startYPosition;
                                y2 = endYPosition;
                                canvas.drawRect( x1, y1, x2, y2, paint );
                                break;
                            case YEARLY:
                                x1 = startXPosition - barWidthYearly / 2f;
                                x2 = startXPosition + barWidthYearly / 2f;
                                y1 = startYPosition;
                                y2 = endYPosition;
                                canvas.drawRect( x1, y1, x2, y2, paint );
                                break;
                            default:
                                x1 = startXPosition;
                                x2 = startXPosition + barWidthDaily;
                                y1 = startYPosition;
                                y2 = endYPosition;
                                canvas.drawRect( x1, y1, x2, y2, paint );
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws blocks upward from the bottom edge y2. Each block is 4 units tall with a 1-unit gap,
     * where a unit is y2/100 truncated. For example, y2 = 500 gives 20 px blocks spaced 25 px
     * apart.
     */
    private void drawStackBar(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint, double calories) {
        int unitBarHeight = (int) (y2 / 100f);
        int unitHeight = unitBarHeight * 4;
        int count;
        // Values between 0 and 5 still get one block. Otherwise there is one block per full 5,
        // plus one more when the remainder is at least 3, so 13 gives 3 blocks and 12 gives 2.
        if (calories > 0f && calories < 5f) {
            count = 1;
        } else {
            count = ( calories % 5f >= 3f ? 1 : 0 ) + ( (int) ( calories / 5f ) );
        }
        for ( int i = 0; i < count; i++ ) {
            canvas.drawRect( x1, y2 - unitHeight, x2, y2 , paint );
            y2 -= unitHeight + unitBarHeight;
        }
    }

    /**
     * Only period-less data is adjusted. The shift is barWidth/2 (integer division) times a factor
     * running from +1 at the first x to −1 at the last. With 5 values and barWidth 90, x = 0 moves
     * right 45 px, x = 2 stays put, and x = 4 moves left 45 px, which keeps the centered end bars
     * inside the plot.
     */
    @Override
    protected double getXPositionFromValue(double x) {
        double newX;
        if (data.getPeriod() == null) {
            newX = super.getXPositionFromValue(x) + (barWidth / 2) * (((data.getXValueCount() - 1) / 2.0 - x) / ((data.getXValueCount() - 1) / 2.0));
        } else {
            newX = super.getXPositionFromValue(x);
        }
        return newX;
    }

    /**
     * Initializes the Data Paint for drawing graph data
     * @param paint paint to set up
     * @param point data point whose color is used, if set
     */
    private void setupDataPaint( Paint paint, @NonNull GraphPoint point ) {
        // A point color of 0 counts as unset and falls back to `plotColor`.
        int color = plotColor;
        if (point.getColor() != 0) {
            color = point.getColor();
        }
        // Reset paint
        paint.reset();

        paint.setStyle( Paint.Style.FILL_AND_STROKE );
        paint.setColor( color );
        paint.setAntiAlias( true );
    }
}
