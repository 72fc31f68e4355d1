/* Stand-in for MPAndroidChart's LineChartRenderer (not served): the line chart's renderer. */
package com.github.mikephil.charting.renderer;

public class LineChartRenderer extends DataRenderer {
}
