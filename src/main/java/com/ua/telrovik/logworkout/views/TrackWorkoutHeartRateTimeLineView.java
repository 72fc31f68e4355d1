/*
 * A heart-rate timeline that spaces points evenly by index across the graph width.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ua.telrovik.dash.views.graph.HeartRateTimeLineView;

public class TrackWorkoutHeartRateTimeLineView extends HeartRateTimeLineView {

    public TrackWorkoutHeartRateTimeLineView(Context context) {
        super(context);
    }

    public TrackWorkoutHeartRateTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackWorkoutHeartRateTimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Treats value as a point index in the first series: with a 600 px graph and 7 points, each
     * step is 100 px, so index 3 lands 300 px past the two paddings.
     */
    @Override
    protected double getXPositionFromValue(double value) {
        return (float) (graphLeftPadding + horizontalPadding) + (getGraphWidth() / (data.getSeries().get(0).points.size() - 1) * value);
    }
}
