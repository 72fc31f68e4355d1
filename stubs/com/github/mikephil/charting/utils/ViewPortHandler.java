/* Stand-in for MPAndroidChart's ViewPortHandler (not served): the chart's zoom limits. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale < 1f ? 1f : xScale;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
